/*
 * Holds one WeChat open-SDK API object registered with an app id, and turns a JSON string of
 * payment parameters into a PayReq sent to the WeChat app. init must run before getInstance
 * returns anything, and each init replaces the static instance. doPay checks the installed app
 * first, then parses and validates the seven parameters, and reports each failure at once through
 * the callback's onError with one of three codes; onSuccess and onCancel are never called in this
 * class.
 */
package com.quaridor.zhiyi.pay.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a payment request to WeChat through the open SDK.
 */
public class WechatPay {
    /**
     * Error codes passed to WXPayResultCallBack.onError.
     */
    public static final int NO_OR_LOW_WX = 1;   // 未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2; // 参数错误
    public static final int ERROR_PAY = 3;       // 支付失败

    /**
     * Static instance set by init; null until init has run once.
     */
    private static WechatPay mWechatPay;
    private IWXAPI mWXApi;

    private WechatPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context, appId);
        mWXApi.registerApp(appId);
    }

    /**
     * Called before every payment with the order's app id; a new payment replaces the previous
     * instance and its callback.
     */
    public static void init(Context context, String appId) {
        // The application context is kept instead of the given one, so the static instance does
        // not hold on to an activity.
        mWechatPay = new WechatPay(context.getApplicationContext(), appId);
    }

    public static WechatPay getInstance() {
        return mWechatPay;
    }

    /**
     * @param payParam JSON with appid, partnerid, prepayid, noncestr, timestamp, sign, packageValue
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        // A missing WeChat app, or one whose supported API level is below the SDK's payment
        // minimum, ends the call with NO_OR_LOW_WX before any parsing.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }

        JSONObject param;
        try {
            param = new JSONObject(payParam);
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // optString returns an empty string for a missing key, so an absent value and an empty one
        // both end in ERROR_PAY_PARAM.
        if (TextUtils.isEmpty(param.optString("appid")) || TextUtils.isEmpty(param.optString("partnerid"))
                || TextUtils.isEmpty(param.optString("prepayid")) || TextUtils.isEmpty(param.optString("packageValue"))
                || TextUtils.isEmpty(param.optString("noncestr")) || TextUtils.isEmpty(param.optString("timestamp"))
                || TextUtils.isEmpty(param.optString("sign"))) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }

        PayReq req = new PayReq();
        req.appId = param.optString("appid");
        req.partnerId = param.optString("partnerid");
        req.prepayId = param.optString("prepayid");
        req.packageValue = param.optString("packageValue");
        req.nonceStr = param.optString("noncestr");
        req.timeStamp = param.optString("timestamp");
        req.sign = param.optString("sign");

        // Only a false return from sendReq reaches the callback here; when it returns true,
        // nothing is called in this method.
        if (!mWXApi.sendReq(req)) {
            callback.onError(ERROR_PAY);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
