/*
 * Thin helpers that build an explicit or view Intent and launch it, either plainly, with a Bundle
 * of extras, or for a result keyed by a request code from a Fragment or an Activity.
 */
package com.quaridor.zhiyi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class AppUtil {


    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult with the same requestCode; no
     * extras are attached.
     */
    public static void fragStartActivityForResult(Fragment fragment ,Class<?> cls, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), cls);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException here.
     */
    public static void startActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }
}
