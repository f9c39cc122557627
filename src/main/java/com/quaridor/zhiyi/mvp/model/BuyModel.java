/*
 * Creates a payment order for a product through either the WeChat or the Alipay order endpoint.
 * Both methods read the current uid from UserPrefsHelper at call time, pass it with the price,
 * product id and price type to JsonParamUtils.orderInfo, wrap the result with BaseJsonParam.create
 * and return the request Observable.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.AliOrderInfo;
import com.quaridor.zhiyi.mvp.model.bean.WxOrderInfo;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

public class BuyModel {
    public Observable<WxOrderInfo> createWxOrder(String productId, String price,int priceType) {
        int uid = UserPrefsHelper.getUid();
        // The first argument to orderInfo names the pay channel, and createAliOrder passes
        // "alipay" in the same slot.
        return RetrofitManager.getInstance()
                .create(ApiService.class).unifiedWxOrder(BaseJsonParam.create(JsonParamUtils.orderInfo("wxpay", price,
                        productId,priceType,uid)));
    }

    /**
     * The parameters take productId before price, but orderInfo takes price before productId. Keep
     * the two orders matched when editing.
     */
    public Observable<AliOrderInfo> createAliOrder(String productId,String price,int priceType) {
        int uid = UserPrefsHelper.getUid();
        return RetrofitManager.getInstance()
                .create(ApiService.class).unifiedAliOrder(BaseJsonParam.create(JsonParamUtils.orderInfo("alipay", price,
                        productId, priceType,uid)));
    }

}
