/*
 * Drives one phone-based form used both for new sign-ups and for password resets, choosing the
 * mode from the "is_retrieve_pwd" intent extra read in initData. Taps arrive at onViewClicked. It
 * checks local input and passes the phone, SMS code and both passwords to the presenter's
 * compareVerifyCode, with a flag naming the mode. The presenter answers through the contract
 * callbacks. compareCodeSuccess forwards phone and password to RegisterInfosActivity for a
 * sign-up, and changePwdSuccess closes the screen after a reset. isAgree and isRetrievePwd are the
 * state shared between these steps.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.RegisterContract;
import com.quaridor.zhiyi.mvp.presenter.RegisterPresenter;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.RegUtil;
import com.quaridor.zhiyi.widgets.VerifyButton;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_register_et_mobile)
    EditText mActRegisterEtMobile;
    @BindView(R.id.act_register_et_sms)
    EditText mActRegisterEtSms;
    @BindView(R.id.act_register_btn_verification_code)
    VerifyButton mActRegisterBtnVerificationCode;
    @BindView(R.id.act_register_et_pwd)
    EditText mActRegisterEtPwd;
    @BindView(R.id.act_register_et_pwd_confirm)
    EditText mActRegisterEtPwdConfirm;
    @BindView(R.id.act_register_ib_agree)
    ImageButton mActRegisterIbAgree;
    @BindView(R.id.act_register_btn_immediately)
    Button mActRegisterBtnImmediately;
    @BindView(R.id.act_register_tv_read_hint)
    TextView mActRegisterTvReadHint;
    @BindView(R.id.act_register_tv_agreement)
    TextView mActRegisterTvAgreement;

    /**
     * Toggled by the agreement button. Only a sign-up submit requires it to be true; a password
     * reset never looks at it.
     */
    private boolean isAgree = false;

    /**
     * Set once in initData. It decides both the screen's labels and the boolean passed to
     * compareVerifyCode.
     */
    private boolean isRetrievePwd = false;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    protected void initView() {

        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.register);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);

        // The presenter is asked for a code only from this callback. onViewClicked just validates
        // the number before calling requestSendVerifyNumber.
        mActRegisterBtnVerificationCode.setOnVerifyBtnClick(new VerifyButton.OnVerifyBtnClick() {
            @Override
            public void onClick() {
                String phone = mActRegisterEtMobile.getText().toString();
                mPresenter.getVerifyCode(phone);
            }
        });
    }

    @Override
    protected void initData() {

        // Defaults to false, so launching without the extra shows the sign-up form.
        isRetrievePwd = getIntent().getBooleanExtra("is_retrieve_pwd", false);
        if (isRetrievePwd) {
            mBarTitleTvTitle.setText(R.string.login_retrieve_pwd);
            mActRegisterBtnImmediately.setText(R.string.modify_sure);

            // Reset mode has no terms to accept, so the agreement controls are removed from the
            // layout with GONE.
            mActRegisterIbAgree.setVisibility(View.GONE);
            mActRegisterTvReadHint.setVisibility(View.GONE);
            mActRegisterTvAgreement.setVisibility(View.GONE);

            mActRegisterEtPwd.setHint(R.string.login_input_new_pwd_hint);
            mActRegisterEtPwdConfirm.setHint(R.string.login_input_new_pwd_hint);
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_register_btn_verification_code
            , R.id.act_register_ib_agree, R.id.act_register_btn_immediately, R.id.act_register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_register_btn_verification_code:
                String phone = mActRegisterEtMobile.getText().toString();
                // Empty input is rejected before the format check. For example, "" shows the
                // empty-field hint, while a non-empty string that RegUtil.isMobile rejects shows
                // the wrong-number hint.
                if (phone.isEmpty()) {
                    showMsg(R.string.register_phone_or_pwd_empty_hint);
                    return;
                }

                if (!RegUtil.isMobile(phone)) {
                    showMsg(R.string.mobile_wrong_hint);
                    return;
                }
                mActRegisterBtnVerificationCode.requestSendVerifyNumber();
                break;
            case R.id.act_register_ib_agree:
                // Each tap flips the flag and mirrors it in the button's selected state, so two
                // taps return to not agreed.
                isAgree = !isAgree;
                mActRegisterIbAgree.setSelected(isAgree);
                break;
            case R.id.act_register_btn_immediately:
                // Reset mode returns before the agreement check and passes true as the last
                // argument. No field is checked here, so the presenter receives the raw text,
                // possibly empty.
                if (isRetrievePwd) {
                    //找回密码
                    String phoneFind = mActRegisterEtMobile.getText().toString();
                    String verificationCode = mActRegisterEtSms.getText().toString();
                    String pwd1 = mActRegisterEtPwd.getText().toString();
                    String pwd2 = mActRegisterEtPwdConfirm.getText().toString();
                    mPresenter.compareVerifyCode(phoneFind, verificationCode, pwd1, pwd2, true);
                    return;
                }
                if (!isAgree) {
                    showMsg(R.string.register_read_and_agree_service_hint);
                    return;
                }
                String phoneReg = mActRegisterEtMobile.getText().toString();
                String verificationCode = mActRegisterEtSms.getText().toString();
                String pwd1 = mActRegisterEtPwd.getText().toString();
                String pwd2 = mActRegisterEtPwdConfirm.getText().toString();
                // false marks this as a sign-up, the case that leads to compareCodeSuccess.
                mPresenter.compareVerifyCode(phoneReg, verificationCode, pwd1, pwd2, false);

                break;
            case R.id.act_register_tv_agreement:
                AppUtil.startActivity(this, AgreementActivity.class);
                break;
        }
    }

    @Override
    public void compareCodeSuccess(String phone, String pwd) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in RegisterInfosActivity.initData. The password is
        // carried forward so the account can be created once the profile is filled in.
        bundle.putString("register_telephone", phone);
        bundle.putString("register_pwd", pwd);
        AppUtil.startActivity(this, RegisterInfosActivity.class, bundle);
    }

    @Override
    public void changePwdSuccess() {
        showMsg(R.string.personal_modify_success);
        // After the toast, finish returns to the previous screen.
        finish();
    }

}
