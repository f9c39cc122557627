package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares code steps shared by registration and password reset: a code request, a code check that
 * takes both passwords and an isResetPwd flag, and a password change. The check and the change
 * each have their own success callback.
 */
public interface RegisterContract {

    interface View extends IBaseView {
        void compareCodeSuccess(String phone, String pwd);
        void changePwdSuccess();
    }

    interface Presenter {
        void getVerifyCode(String mobile);
        void compareVerifyCode(String mobile, String code, String password, String password2, boolean isResetPwd);
        void changePwd(String mobile, String password, String code);
    }
}
