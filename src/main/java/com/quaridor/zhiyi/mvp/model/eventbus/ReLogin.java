/*
 * Carries one re-login flag, set only in the constructor.
 */
package com.quaridor.zhiyi.mvp.model.eventbus;

/**
 * 重新登录
 */
public class ReLogin {
    private boolean isReLogin;

    public ReLogin(boolean isReLogin) {
        this.isReLogin = isReLogin;
    }
}
