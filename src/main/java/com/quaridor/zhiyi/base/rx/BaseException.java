package com.quaridor.zhiyi.base.rx;

/**
 * A server answer whose status is not 1200, with the server's status and message.
 */
public class BaseException extends RuntimeException {

    private final int status;
    private final String msg;

    public BaseException(int status, String msg) {
        super(msg);
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
