/*
 * Runs an Alipay payment for an order string on a new thread, then posts the SDK's result map to a
 * static Handler. The Handler turns the result status into a success or error message on the
 * stored listener. The listener is a static field replaced on each call, so if two payments
 * overlap, both results go to the later call's listener.
 */
package com.quaridor.zhiyi.pay.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.quaridor.zhiyi.pay.listener.OnSuccessAndErrorListener;

import java.util.Map;

/**
 * 支付宝支付
 */

public class AliPayTool {
    /**
     * Replaced by every aliPay call and read later by the handler when the result message arrives.
     */
    private static OnSuccessAndErrorListener sOnSuccessAndErrorListener;

    /**
     * 在主线程中处理支付结果
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler uses the looper of the thread that first loads this class,
            // so results are handled on that thread.
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by payV2, as set in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Example: status 6001 skips this branch and reports the cancel message; a
                        // status outside the four listed, such as 8000, reports the generic
                        // failure.
                        sOnSuccessAndErrorListener.onSuccess("支付成功");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        sOnSuccessAndErrorListener.onError("支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        sOnSuccessAndErrorListener.onError("网络连接出错");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        sOnSuccessAndErrorListener.onError("支付错误");
                    } else {
                        sOnSuccessAndErrorListener.onError("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    public static void aliPay(final Activity activity, final String param, OnSuccessAndErrorListener onSuccessAndErrorListener) {
        sOnSuccessAndErrorListener = onSuccessAndErrorListener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow finishes, which is why it runs off the
                // calling thread.
                Map<String, String> result = alipay.payV2(param, true);

                Log.i("msp", result.toString());

                Message msg = new Message();
                // what = 1 is the only case the handler acts on; any other value is ignored.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
