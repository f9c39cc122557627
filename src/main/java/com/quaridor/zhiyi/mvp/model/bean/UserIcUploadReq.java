/*
 * Holds a user id, token and file set once in the constructor, with no accessors.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.io.File;

public class UserIcUploadReq {
    private int uid;
    private String token;
    private File file;

    public UserIcUploadReq(int uid, String token, File file) {
        this.uid = uid;
        this.token = token;
        this.file = file;
    }
}
