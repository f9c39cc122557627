/*
 * Shows short or long toasts through one lazily created instance bound to the application context.
 * Each show call cancels the current toast and builds a new one. It then swaps in the custom
 * toast_com layout with the message text, centers it and displays it, so a new message replaces
 * the last one rather than queuing behind it.
 */
package com.quaridor.zhiyi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaridor.zhiyi.R;

@SuppressLint("InflateParams")
public class ToastUtil {

    private Toast mToast;

    private Context mContext;

    private static ToastUtil mInstance;

    public static ToastUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ToastUtil.class) {
                if (mInstance == null) {
                    mInstance = new ToastUtil(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public ToastUtil(Context context) {
        mContext = context;
        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
    }

    public void show(String msg) {
        // Null, empty and whitespace-only messages are ignored and leave the current toast alone.
        if (msg == null || msg.trim().length() <= 0) {
            return;
        }
        //clean toast
        mToast.cancel();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        setToast(msg);
        mToast.show();
    }

    public void show(int rsid) {
        // Ids of zero or below are ignored; the id is resolved to text again for the custom
        // layout.
        if (rsid <= 0) {
            return;
        }
        //clean toast
        mToast.cancel();
        mToast = Toast.makeText(mContext, rsid, Toast.LENGTH_SHORT);
        setToast(mContext.getString(rsid));
        mToast.show();
    }

    public void showLongToast(int rsid) {
        if (rsid <= 0) {
            return;
        }
        //clean toast
        mToast.cancel();
        mToast = Toast.makeText(mContext, rsid, Toast.LENGTH_LONG);
        setToast(mContext.getString(rsid));
        mToast.show();
    }

    /**
     * Replacing the view means the text given to makeText is not what appears; the message must be
     * set on toast_tv_msg.
     */
    private void setToast(String msg) {
        if (mToast != null) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_com, null);
            TextView tv = layout.findViewById(R.id.toast_tv_msg);
            tv.setText(msg);
            mToast.setView(layout);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
    }
}
