/*
 * Debug and info logging that tags each line with the calling class and prefixes the message with
 * the calling method and line number, all gated by one static flag. The caller is found by
 * capturing the current stack trace.
 */
package com.quaridor.zhiyi.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logcat {
    // 调试开关
    private static boolean LOG_PRINT_FLAG = true;

    /**
     * 调试输出
     *
     * @param text
     *            文本
     */
    public static void d(String text) {
        if (LOG_PRINT_FLAG) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Frame 3 is read as the caller; a stack of fewer than four frames falls back to the
            // bare prefix tag and unprefixed text.
            if (stack != null && stack.length >= 4) {
                Log.d("[ztl]_" + stack[3].getClassName(),
                        stack[3].getMethodName() + " "
                                + stack[3].getLineNumber() + " " + text);
            } else {
                Log.d("[ztl]_", text);
            }
        }
    }

    /**
     * 调试输出
     *
     * @param tag
     *            标签，为空时使用调用者类名
     * @param text
     *            文本
     */
    public static void d(String tag, String text) {
        if (LOG_PRINT_FLAG) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // An empty or null tag is replaced by the caller's class name; in the short-stack
            // fallback, though, a null tag is concatenated as "null".
            if (stack != null && stack.length >= 4) {
                Log.d("[ztl]_"
                        + (TextUtils.isEmpty(tag) ? stack[3].getClassName()
                        : tag), stack[3].getMethodName() + " "
                        + stack[3].getLineNumber() + " " + text);
            } else {
                Log.d("[ztl]_" + tag, text);
            }
        }
    }

    public static void i(String tag, String text) {
        if (LOG_PRINT_FLAG) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            if (stack != null && stack.length >= 4) {
                Log.i("[ztl]_"
                        + (TextUtils.isEmpty(tag) ? stack[3].getClassName()
                        : tag), stack[3].getMethodName() + " "
                        + stack[3].getLineNumber() + " " + text);

            } else {
                Log.i("[ztl]_" + tag, text);
            }
        }
    }
}
