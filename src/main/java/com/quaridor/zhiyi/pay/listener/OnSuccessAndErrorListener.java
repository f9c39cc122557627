/*
 * Callback through which the Alipay and WeChat tools report a result message.
 */
package com.quaridor.zhiyi.pay.listener;

/**
 * 支付宝、微信支付结果回调
 */

public interface OnSuccessAndErrorListener {
    void onSuccess(String msg);

    void onError(String msg);
}
