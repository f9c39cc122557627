/*
 * Declares the purchase screen's MVP pair: the presenter asks for a WeChat or Alipay order for one
 * product, price and price type, and the view receives the order data that comes back.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.pay.wechat.WechatPayModel;

public interface BuyContract {

    interface View extends IBaseView {
        void updateWxOrderInfo(WechatPayModel wechatPayModel);
        /**
         * Alipay order data arrives as one string, while WeChat order data arrives as a
         * WechatPayModel.
         */
        void updateAliOrderInfo(String orderInfo);
    }

    interface Presenter {
        void getWxTestBankOrderInfo(String productId, String price, int priceType);
        void getAliTestBankOrderInfo(String productId, String price, int priceType);
    }
}
