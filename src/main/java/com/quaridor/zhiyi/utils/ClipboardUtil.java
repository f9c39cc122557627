/*
 * Reads the clipboard's text as a String, returning the caller's default when there is no text to
 * give.
 */
package com.quaridor.zhiyi.utils;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.util.Objects;

@SuppressLint("NewApi")
public class ClipboardUtil {

    /**
     * 取得剪贴板的文本内容
     *
     * @param context
     * @param defValue
     *            剪贴板的内容为空时，返回的默认值
     * @return 剪贴板的文本内容
     */
    @SuppressWarnings("deprecation")
    public static String getTextFromClipboard(Context context, String defValue) {
        String clipboardText = null;
        // From Honeycomb on, the clip-based manager is used and only the first item of the primary
        // clip is read; older releases use the text-only android.text manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                // An item holding only a URI or an intent has no text and gives defValue.
                clipboardText = Objects.toString(clipboard.getPrimaryClip().getItemAt(0)
                        .getText(), null);
            }
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasText()) {
                clipboardText = clipboard.getText().toString();
            }
        }

        // An empty string from the clipboard is returned as is; only null maps to defValue.
        return clipboardText == null ? defValue : clipboardText;
    }

}
