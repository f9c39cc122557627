/*
 * Holds the new access token and refresh token returned by a token refresh; both are read-only.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class RefreshToken {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
