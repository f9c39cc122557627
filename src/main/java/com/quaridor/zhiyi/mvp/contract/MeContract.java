package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares fetching the user's profile, which reaches the view as an avatar URL and a nickname.
 */
public interface MeContract {

    interface View extends IBaseView {
        void showUserInfo(String icUrl, String nickname);
    }

    interface Presenter {
        void getUserInfo();
    }
}
