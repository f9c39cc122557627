package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.BuyContract;
import com.quaridor.zhiyi.mvp.model.BuyModel;
import com.quaridor.zhiyi.mvp.model.bean.AliOrderInfo;
import com.quaridor.zhiyi.mvp.model.bean.WxOrderInfo;

public class BuyPresenter extends BasePresenter<BuyContract.View> implements BuyContract.Presenter {

    private BuyModel mBuyModel;

    public BuyPresenter(){
        mBuyModel = new BuyModel();
    }

    /**
     * Both order methods take the same arguments and pass productId, price and priceType to the
     * model as given. Only the param field of the order response is forwarded to the view.
     */
    @Override
    public void getWxTestBankOrderInfo(String productId, String price, int priceType) {
        mView.showLoading();
        // The WeChat and Alipay flows differ only in the model call and the view callback.
        observe(mBuyModel.createWxOrder(productId, price, priceType)).subscribe(new BaseObserver<WxOrderInfo>(mView) {
            @Override
            public void onNext(WxOrderInfo wxOrderInfo) {
                mView.updateWxOrderInfo(wxOrderInfo.getParam());
            }
        });
    }

    @Override
    public void getAliTestBankOrderInfo(String productId, String price, int priceType) {
        mView.showLoading();
        observe(mBuyModel.createAliOrder(productId, price, priceType)).subscribe(new BaseObserver<AliOrderInfo>(mView) {
            @Override
            public void onNext(AliOrderInfo aliOrderInfo) {
                mView.updateAliOrderInfo(aliOrderInfo.getParam());
            }
        });
    }
}
