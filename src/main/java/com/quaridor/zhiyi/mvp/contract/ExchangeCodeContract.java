package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares activation of a test bank by licence key, with a single success callback to the view.
 */
public interface ExchangeCodeContract {

    interface View extends IBaseView {
        void activateTestbankSuccess();
    }

    interface Presenter {
        void activateTestbank(String licenseKey);
    }
}
