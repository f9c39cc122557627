package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares login by password or by SMS code; getVerifyCode supplies the code that loginBySms
 * takes, and both logins report loginSuccess.
 */
public interface LoginContract {

    interface View extends IBaseView {
        void loginSuccess();
    }

    interface Presenter {
        void getVerifyCode(String phoneNum);
        void loginByPwd(String phoneNum, String pwd);
        void loginBySms(String phoneNum, String code);
    }
}
