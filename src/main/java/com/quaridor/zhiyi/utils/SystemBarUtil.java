package com.quaridor.zhiyi.utils;

import android.content.Context;

/**
 * System bar sizes.
 */
public class SystemBarUtil {

    /**
     * The status bar height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
