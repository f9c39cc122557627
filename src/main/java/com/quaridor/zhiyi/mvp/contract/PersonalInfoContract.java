/*
 * Declares logout and avatar upload from a local image path, each with its own view callback.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

public interface PersonalInfoContract {

    interface View extends IBaseView {
        void updateUserIc();
        void logoutSuccess();
    }

    interface Presenter {
        void logout();
        void uploadIc(String originPath);
    }
}
