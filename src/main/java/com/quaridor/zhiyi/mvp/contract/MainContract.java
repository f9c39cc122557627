package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares the main screen's presenter: post-login work and an expiry check by bank id; the view
 * adds nothing.
 */
public interface MainContract {

    interface View extends IBaseView {
    }

    interface Presenter {
        void doTaskWhenLogin();
        boolean isCurBankExpire(int id);
    }
}
