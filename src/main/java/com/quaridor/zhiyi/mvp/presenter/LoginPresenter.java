/*
 * Logs in by password or by SMS code through LoginModel. Both paths hand a response that carries
 * data to updateInfoWhenSuccess, which stores the user info and clears the remembered test bank
 * when the account differs from the last one. Only after that is the view told that login
 * succeeded. getVerifyCode only requests a code and shows a hint when the request succeeds.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.LoginContract;
import com.quaridor.zhiyi.mvp.model.LoginModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginModel mLoginModel = new LoginModel();

    @Override
    public void getVerifyCode(String phoneNum) {
        observeBoolean(mLoginModel.sendCode(phoneNum)).subscribe(new BaseObserver<Boolean>(mView) {
            @Override
            public void onNext(Boolean isSendSuc) {
                mView.showMsg(R.string.register_send_verifiy_code_success_hint);
            }
        });
    }

    @Override
    public void loginByPwd(String phoneNum, String pwd) {
        // The first argument selects the mode: 0 is used here with the password, and the SMS
        // fields are passed as empty strings.
        observe(mLoginModel.login(0, phoneNum, pwd, "", "")).subscribe(new BaseObserver<BaseRsp2<LoginNew>>(mView) {
            @Override
            public void onNext(BaseRsp2<LoginNew> loginInfo) {
                if (loginInfo != null && loginInfo.getData() != null) {
                    LoginNew loginNew = loginInfo.getData();
                    if (loginNew != null && loginNew.getUserVO() != null) {
                        // The entered phone number is written into the user object before it is
                        // stored, so the saved info carries the number used to log in.
                        loginNew.getUserVO().setTelephone(phoneNum);
                    }
                    updateInfoWhenSuccess(loginNew);
                }
            }
        });
    }

    @Override
    public void loginBySms(String phoneNum, String code) {
        // Mode 1 sends the SMS code as the last argument and leaves the password empty.
        observe(mLoginModel.login(1, phoneNum, "", "", code)).subscribe(new BaseObserver<BaseRsp2<LoginNew>>(mView) {
            @Override
            public void onNext(BaseRsp2<LoginNew> loginInfo) {
                if (loginInfo != null && loginInfo.getData() != null) {
                    LoginNew loginNew = loginInfo.getData();
                    if (loginNew != null && loginNew.getUserVO() != null) {
                        loginNew.getUserVO().setTelephone(phoneNum);
                    }
                    updateInfoWhenSuccess(loginNew);
                }
            }
        });
    }

    /**
     * The steps run in order: the info is saved, then the account change is checked, and only then
     * is the view told, so whatever the view does next sees the stored state.
     */
    private void updateInfoWhenSuccess(LoginNew loginInfo) {
        UserPrefsHelper.putUserInfo(loginInfo);
        if (loginInfo != null && loginInfo.getUserVO() != null) {
            resetBankIfUserChanged(loginInfo.getUserVO().getId());
        }
        mView.loginSuccess();
    }

    // A different user than last time: remember the new id and reset the selected test bank
    private void resetBankIfUserChanged(int curId) {
        // -1 is the default when no id has been saved yet. For example, with last id -1 and new id
        // 42 the ids differ, so 42 is stored and the selected bank becomes -1. A second login as
        // 42 then changes nothing.
        int lastId = MmkvUtil.getInstance().getInt("sp_user_id_last", -1);
        if (lastId != curId) {
            MmkvUtil.getInstance().putInt("sp_user_id_last", curId);
            MmkvUtil.getInstance().putInt("sp_selected_test_bank_id", -1);
        }
    }

}
