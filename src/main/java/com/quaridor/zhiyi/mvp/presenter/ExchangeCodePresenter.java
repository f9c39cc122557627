/*
 * Activates a test bank with a license key: it shows loading, sends the key through the model, and
 * tells the view of success once the call emits.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.ExchangeCodeContract;
import com.quaridor.zhiyi.mvp.model.ExchangeCodeModel;

public class ExchangeCodePresenter extends BasePresenter<ExchangeCodeContract.View>
        implements ExchangeCodeContract.Presenter {

    private ExchangeCodeModel mExchangeCodeModel;

    public ExchangeCodePresenter() {
        mExchangeCodeModel = new ExchangeCodeModel();
    }

    @Override
    public void activateTestbank(String licenseKey) {
        mView.showLoading();
        observeBoolean(mExchangeCodeModel.activateTestbank(licenseKey))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.activateTestbankSuccess();
                    }
                });
    }
}
