/*
 * Adds to BaseRsp a WechatPayModel, kept in a field named data but exposed as getParam and
 * setParam.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import com.quaridor.zhiyi.pay.wechat.WechatPayModel;

public class WxOrderInfo extends BaseRsp {
    private WechatPayModel data;

    public WechatPayModel getParam() {
        return data;
    }

    public void setParam(WechatPayModel data) {
        this.data = data;
    }
}
