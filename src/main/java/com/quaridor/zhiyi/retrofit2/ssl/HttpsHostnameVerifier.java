/*
 * Hostname verifier that asks the current default HttpsURLConnection verifier on each check, so it
 * accepts exactly what that verifier accepts.
 */
package com.quaridor.zhiyi.retrofit2.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * http主机名验证器
 */
public class HttpsHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        //交由系统默认的主机名验证器校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
