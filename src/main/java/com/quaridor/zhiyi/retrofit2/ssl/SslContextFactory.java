/*
 * Builds a TLS socket factory whose trust decisions come from HttpsTrustManager.
 */
package com.quaridor.zhiyi.retrofit2.ssl;

import android.util.Log;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * ssl Context的.
 */
public class SslContextFactory {
    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManager[] tm = { new HttpsTrustManager() }; //信任管理
            context.init(null, tm, new SecureRandom());

            return context.getSocketFactory();
        } catch (Exception e) {
            // The error is only logged, and the caller still receives the platform default
            // factory, so the custom trust manager is not used in that case.
            Log.e("SslContextFactory", e.getMessage(), e);
        }

        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
