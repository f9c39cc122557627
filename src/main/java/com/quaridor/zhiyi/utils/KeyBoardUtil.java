package com.quaridor.zhiyi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {
    /**
     * 关闭软键盘
     *
     * @param view    输入框
     * @param context 上下文
     * @return void
     */
    public static void closeKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view's window token selects which window's keyboard to hide, so the view should
            // be attached to a window.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 强制关闭软键盘
     *
     * @param context 上下文
     * @return void
     */
    public static void closeKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides by the activity window's token, so no view is needed and a hidden keyboard
            // stays hidden. The context must be an Activity.
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
