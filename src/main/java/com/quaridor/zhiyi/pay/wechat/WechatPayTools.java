/*
 * Serializes a WechatPayModel to JSON and starts a WeChat payment through WechatPay. Its success,
 * error-code and cancel callbacks are turned into messages on one OnSuccessAndErrorListener.
 */
package com.quaridor.zhiyi.pay.wechat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quaridor.zhiyi.pay.listener.OnSuccessAndErrorListener;

/**
 * 微信支付
 */

public class WechatPayTools {


    /**
     * 微信支付
     *
     * @param wechatPayModel
     * @param onSuccessAndErrorListener
     */
    public static void wechatPayApp(Context context, WechatPayModel wechatPayModel, final OnSuccessAndErrorListener onSuccessAndErrorListener) {
        String payParam = JSON.toJSONString(wechatPayModel);
        // The app id is taken from the model itself, so the same model supplies both the id and
        // the payment parameters.
        doWXPay(context, wechatPayModel.getAppid(), payParam, onSuccessAndErrorListener);
    }

    /**
     * 微信支付
     *
     * @param APP_ID         微信开放平台注册的APPID
     * @param payParam       json转化的bean
     * @param listener       回调
     */
    public static void doWXPay(Context context, String APP_ID, String payParam, final OnSuccessAndErrorListener listener) {
        // init runs before getInstance on every payment, using the given context and app id.
        WechatPay.init(context, APP_ID);
        WechatPay.getInstance().doPay(payParam, new WechatPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                listener.onSuccess("支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Only these three codes reach the listener; any other error code produces no
                // callback.
                switch (error_code) {
                    case WechatPay.NO_OR_LOW_WX:
                        listener.onError("未安装微信或微信版本过低");
                        break;
                    case WechatPay.ERROR_PAY_PARAM:
                        listener.onError("参数错误");
                        break;
                    case WechatPay.ERROR_PAY:
                        listener.onError("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported through onError, so callers can tell it apart only by
                // the message text.
                listener.onError("支付取消");

            }
        });
    }

}
