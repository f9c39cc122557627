package com.quaridor.zhiyi.mvp.model.bean;

/**
 * Envelope of every response. The status arrives under the JSON key "code" (TokenInterceptor reads
 * that key raw); 1200 is success.
 */
public class BaseRsp {
    private int code;
    private String message;

    public int getStatus() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
