/*
 * Carries a uid, a token and a nickname; the constructor's nickname argument is stored in the
 * field spelled nikename.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ModifyNickNameReq {
    private int uid;
    private String token;
    private String nikename;

    public ModifyNickNameReq(int uid, String token, String nickname) {
        this.uid = uid;
        this.token = token;
        this.nikename = nickname;
    }
}
