package com.quaridor.zhiyi.mvp.model.bean;

/**
 * Envelope with a payload in "data" and, for paged lists, the full count in "total".
 */
public class BaseRsp2<T> extends BaseRsp {
    private T data;
    private int total;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
