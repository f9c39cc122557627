/*
 * Handles phone sign-up and password reset. getVerifyCode asks for a code to be sent to the mobile
 * number. compareVerifyCode checks the inputs locally and then either resets the password with the
 * code or verifies the code and hands the mobile number and password to the view.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.RegisterContract;
import com.quaridor.zhiyi.mvp.model.RegisterModel;
import com.quaridor.zhiyi.utils.RegUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {
    private RegisterModel mRegisterModel;

    public RegisterPresenter() {
        mRegisterModel = new RegisterModel();
    }

    @Override
    public void getVerifyCode(String mobile) {
        // No loading indicator is shown for this request, unlike the code check and the reset.
        observeBoolean(mRegisterModel.sendCode(mobile))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean bool) {
                        super.onNext(bool);
                        mView.showMsg(R.string.register_send_verifiy_code_success_hint);
                    }
                });
    }

    @Override
    public void compareVerifyCode(final String mobile,
                                  String code,
                                  final String password,
                                  String password2,
                                  boolean isResetPwd) {
        // The checks run in this order: empty fields, mobile format, then matching passwords. Only
        // the first failure is reported, and the code itself is not checked locally.
        if (mobile.isEmpty() || password.isEmpty() || password2.isEmpty()) {
            mView.showMsg(R.string.register_phone_or_pwd_empty_hint);
            return;
        }

        if (!RegUtil.isMobile(mobile)) {
            mView.showMsg(R.string.mobile_wrong_hint);
            return;
        }

        if (!password.equals(password2)) {
            mView.showMsg(R.string.register_pwd_inconformity_hint);
            return;
        }

        mView.showLoading();

        // The reset path does not verify the code separately; changePwd sends it along with the
        // reset request.
        if (isResetPwd) {
            changePwd(mobile, password, code);

        } else {
            observeBoolean(mRegisterModel.compareCode(mobile, code))
                    .subscribe(new BaseObserver<Boolean>(mView) {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(Boolean bool) {
                            // Only the code check happens here. The mobile number and password go
                            // back to the view for the next step of registration.
                            mView.compareCodeSuccess(mobile, password);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    @Override
    public void changePwd(String mobile, String password, String code) {
        observeBoolean(mRegisterModel.resetPassword(mobile, password, code))
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean bool) {
                        mView.changePwdSuccess();
                    }
                });
    }
}
