/*
 * Gives the current Unix time in whole seconds, today's date as yyyy-MM-dd in the default time
 * zone, and a minutes:seconds countdown label.
 */
package com.quaridor.zhiyi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String nowDate() {
        return (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
    }

    /**
     * 传入秒得到 00：20
     */
    public static String getCountDownTime(int seconds) {
        // Pads each part below 10 with a zero: 125 gives 02:05 and 605 gives 10:05. Minutes are
        // not capped, so 6000 gives 100:00.
        int minutes = seconds / 60;
        seconds %= 60;
        String result = "";
        if (minutes < 10) {
            if (seconds < 10) {
                result = "0" + minutes + ":0" + seconds;
            } else {
                result = "0" + minutes + ":" + seconds;
            }
        } else if (seconds < 10) {
            result = minutes + ":0" + seconds;
        } else {
            result = minutes + ":" + seconds;
        }

        return result;
    }
}
