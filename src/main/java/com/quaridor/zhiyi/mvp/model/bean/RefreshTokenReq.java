/*
 * Holds a telephone number and token set once in the constructor; with no accessors, its fields
 * are reachable only by reflection-based serialization.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class RefreshTokenReq {
    private String telephone;
    private String token;

    public RefreshTokenReq(String telephone, String token) {
        this.telephone = telephone;
        this.token = token;
    }
}
