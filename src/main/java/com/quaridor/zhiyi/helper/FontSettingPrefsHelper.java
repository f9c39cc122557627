/*
 * Stores the auto-advance-on-correct flag, which defaults to true. It also maps a font size level
 * of 0, 25, 50, 75 or 100 to one of the dimension resources fs28 through fs36.
 */
package com.quaridor.zhiyi.helper;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class FontSettingPrefsHelper {

    public static boolean isAutoToNextIfRight() {
        return MmkvUtil.getInstance().getBoolean("sp_font_setting_to_next_if_right", true);
    }

    public static void setIsAutoToNextIfRight(boolean toNextIsRight) {
        MmkvUtil.getInstance().putBoolean("sp_font_setting_to_next_if_right", toNextIsRight);
    }

    public static int getFontSizeId(int fontSize) {
        // fs32 is the result for 50 and for any unlisted value such as 60, so only the exact
        // listed steps select another size.
        int id = R.dimen.fs32;
        switch (fontSize) {
            case 0:
                id = R.dimen.fs28;
                break;
            case 25:
                id = R.dimen.fs30;
                break;
            case 50:

                break;
            case 75:
                id = R.dimen.fs34;
                break;
            case 100:
                id = R.dimen.fs36;
                break;
            default:
                break;
        }
        return id;
    }
}
