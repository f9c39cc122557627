/*
 * Converts density-independent pixels to whole pixels, assuming density 2.0 when no display
 * metrics are reachable.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = 2.0f;
        if (context != null && context.getResources() != null
                && context.getResources().getDisplayMetrics() != null) {
            scale = context.getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5+0.5=28.
        return (int) (dipValue * scale + 0.5f);
    }

}
