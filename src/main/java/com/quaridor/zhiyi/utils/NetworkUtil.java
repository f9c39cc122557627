/*
 * Checks whether the device's active network is usable, answering false for a null context, an
 * absent connectivity service or no active network.
 */
package com.quaridor.zhiyi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能描述 网络检测工具类
 */
public class NetworkUtil {

    /**
     * 判断是否存在可用网络
     *
     * @param context 上下文
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With a network present, the result follows NetworkInfo.isAvailable rather than just the
        // network's existence.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }
}
