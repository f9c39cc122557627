package com.quaridor.zhiyi.mvp.model.bean;

public class AliOrderInfo extends BaseRsp {
    /**
     * The signed Alipay order string, exposed as getParam like WxOrderInfo.
     */
    private String data;

    public String getParam() {
        return data;
    }
}
