/*
 * Holds an account and password set once in the constructor, with no accessors.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class TokenReq {
    private String account;
    private String password;

    public TokenReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
