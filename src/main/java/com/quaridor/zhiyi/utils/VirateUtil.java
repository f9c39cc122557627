/*
 * Vibrates the device for the given milliseconds, using the application instance from ZhiyiApp to
 * reach the vibrator service.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.os.Vibrator;

import com.quaridor.zhiyi.ZhiyiApp;

/**
 * vibrate震动工具类
 */

public class VirateUtil {

    public static void vibrate(long duration) {
        Vibrator vibe = (Vibrator) ZhiyiApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibe.vibrate(duration);
    }
}
