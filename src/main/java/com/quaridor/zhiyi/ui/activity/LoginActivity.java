/*
 * Login screen with two modes, password and SMS code, switched by two buttons and tracked in
 * isTypePwdSelected. On start it asks for storage permission and, once that is held, shows a
 * privacy tip if the policy is not yet agreed. On the first launch it also opens the agreement
 * screen for a result that ticks the consent box. The login button needs that box ticked, then
 * hands the account and the password or code to the presenter, whose loginSuccess moves on to the
 * main screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.LoginContract;
import com.quaridor.zhiyi.mvp.presenter.LoginPresenter;
import com.quaridor.zhiyi.ui.fragment.PrivacyTipFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.RegUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.VerifyButton;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives the EasyPermissions results for the storage request.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter>
        implements LoginContract.View, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_login_et_account)
    EditText mActLoginEtAccount;
    @BindView(R.id.act_login_et_pwd)
    EditText mActLoginEtPwd;
    @BindView(R.id.act_login_tv_visible)
    TextView mActLoginTvVisible;

    @BindView(R.id.act_btn_login_pwd)
    Button mActBtnLoginPwd;
    @BindView(R.id.act_btn_login_sms)
    Button mActBtnLoginSms;

    @BindView(R.id.act_login_et_sms)
    EditText mActLoginEtSms;
    @BindView(R.id.act_login_btn_verification_code)
    VerifyButton mActLoginBtnVerificationCode;


    @BindView(R.id.cb_pro)
    CheckBox mCbPro;

    /**
     * True for password mode; the two mode cases act only when the mode really changes, so
     * repeated taps on the selected button do nothing.
     */
    private boolean isTypePwdSelected = true;

    /**
     * Only write storage is requested, and the same array serves both the first check and the
     * return from settings.
     */
    private String[] writePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }


    @Override
    protected void initView() {
        // A missing flag counts as a first launch.
        boolean isFirst = SharePreferenceUtil.getInstance(this).getBooleanValue("isFirst", true);
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.login);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        // The title and back arrow are styled but stay hidden on this screen.
        mBarTitleIvLeft.setVisibility(View.GONE);
        mBarTitleTvTitle.setVisibility(View.GONE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
        mActBtnLoginPwd.setSelected(true);
        mActBtnLoginSms.setSelected(false);
        // Sending a code goes through this callback, which reads the account field when it runs
        // rather than when it is set up.
        mActLoginBtnVerificationCode.setOnVerifyBtnClick(() -> {
            String phone = mActLoginEtAccount.getText().toString();
            mPresenter.getVerifyCode(phone);
        });
        // The field starts as a hidden password. The visibility toggle switches between the hidden
        // and the visible password type, so these values must stay in step.
        mActLoginEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The permission request and the first-launch agreement screen both start here, one right
        // after the other.
        requestPermission();
        if (isFirst) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", true);
            // Request code 101 is what onActivityResult matches to tick the consent box when the
            // agreement screen returns RESULT_OK.
            AppUtil.startActivityForResult(this, AgreementActivity.class, bundle, 101);
        }
    }

    @OnClick({R.id.act_login_tv_visible, R.id.bar_title_iv_left, R.id.act_btn_login_pwd, R.id.act_btn_login_sms,
            R.id.act_login_btn_verification_code, R.id.act_login_btn_immediately, R.id.act_login_tv_retrieve_pwd,
            R.id.act_login_tv_register, R.id.act_login_ib_by_wx, R.id.act_login_ib_by_qq, R.id.act_login_ib_by_wb,
            R.id.act_login_tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_btn_login_pwd:
                // Password mode shows the password field and its visibility toggle and hides the
                // SMS field and code button; the SMS case does the opposite, and the account hint
                // changes to match.
                if (!isTypePwdSelected) {
                    isTypePwdSelected = true;
                    mActLoginEtAccount.setHint(R.string.login_input_account_or_mobile_hint);
                    mActBtnLoginPwd.setSelected(true);
                    mActBtnLoginSms.setSelected(false);
                    mActLoginEtPwd.setVisibility(View.VISIBLE);
                    mActLoginTvVisible.setVisibility(View.VISIBLE);
                    mActLoginEtSms.setVisibility(View.GONE);
                    mActLoginBtnVerificationCode.setVisibility(View.GONE);
                }
                break;
            case R.id.act_btn_login_sms:
                if (isTypePwdSelected) {
                    isTypePwdSelected = false;
                    mActLoginEtAccount.setHint(R.string.login_input_mobile_phone_hint);
                    mActBtnLoginPwd.setSelected(false);
                    mActBtnLoginSms.setSelected(true);
                    mActLoginEtPwd.setVisibility(View.GONE);
                    mActLoginTvVisible.setVisibility(View.GONE);
                    mActLoginEtSms.setVisibility(View.VISIBLE);
                    mActLoginBtnVerificationCode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.act_login_btn_immediately:
                // The keyboard is closed before the consent check, so it goes away even when login
                // is refused.
                KeyBoardUtil.closeKeyboard(LoginActivity.this);
                if (!mCbPro.isChecked()) {
                    ToastUtil.getInstance(this).show("请先详细阅读并同意《用户使用与隐私协议》");
                    return;
                }
                String account = mActLoginEtAccount.getText().toString();
                // Only the fields of the current mode are read, and no emptiness check runs here,
                // so empty values reach the presenter.
                if (isTypePwdSelected) {
                    String pwd = mActLoginEtPwd.getText().toString();
                    mPresenter.loginByPwd(account, pwd);
                } else {//短信验证码
                    String captcha = mActLoginEtSms.getText().toString();
                    mPresenter.loginBySms(account, captcha);
                }
                break;
            case R.id.act_login_btn_verification_code:
                // A code is requested only for a non-empty account that RegUtil accepts as a
                // mobile number; otherwise a hint is shown and the button is left alone.
                String phoneOrAccount = mActLoginEtAccount.getText().toString();
                if (phoneOrAccount.isEmpty()) {
                    showMsg(R.string.register_phone_or_pwd_empty_hint);
                    return;
                }
                if (!RegUtil.isMobile(phoneOrAccount)) {
                    showMsg(R.string.mobile_wrong_hint);
                    return;
                }
                mActLoginBtnVerificationCode.requestSendVerifyNumber();
                break;
            case R.id.act_login_tv_register:
                AppUtil.startActivity(this, RegisterActivity.class);
                break;
            case R.id.act_login_tv_retrieve_pwd:
                // Password recovery reuses the register screen, told apart by the is_retrieve_pwd
                // flag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_retrieve_pwd", true);
                AppUtil.startActivity(this, RegisterActivity.class, bundle);
                break;
            case R.id.act_login_tv_visible:
                // Any type other than the visible password counts as hidden, so the first tap
                // always shows the text.
                if (mActLoginEtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mActLoginEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mActLoginTvVisible.setBackgroundResource(R.drawable.ic_visibility);
                } else {
                    // This value holds only the variation, without the text class, and it is
                    // exactly what the check above compares against, so the next tap hides the
                    // text again.
                    mActLoginEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mActLoginTvVisible.setBackgroundResource(R.drawable.ic_visibility_off);
                }
                // The cursor is moved to the end so typing continues after the existing text.
                mActLoginEtPwd.setSelection(mActLoginEtPwd.getText().length());
                break;
            case R.id.act_login_tv_privacy_agreement:
                AppUtil.startActivity(this, AgreementActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour never runs on this screen.
        ActivityManager.getInstance().release();
    }

    @Override
    public void loginSuccess() {
        // Finishing removes the login screen, so back from the main screen does not return to it.
        AppUtil.startActivity(this, MainActivity.class);
        finish();
    }

    private void showPrivacyTip() {
        // A missing value counts as not agreed, so the tip shows until the flag is stored as true.
        boolean isAgree =
                MmkvUtil.getInstance().getBoolean("sp_is_agree_privicy_policy", false);
        if (!isAgree) {//如果没有同意，弹框让用户选择是否继续
            PrivacyTipFragment fragment = PrivacyTipFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "PrivacyTipFragment");
        }
    }


    /**
     * 已有存储权限时显示隐私提示，否则申请存储权限
     */
    private void requestPermission() {
        // 申请全部权限都同意的情况
        if (EasyPermissions.hasPermissions(this, writePerms)) {
            // With the permission already held, the tip shows at once.
            showPrivacyTip();
        } else {
            // The tip then follows through onPermissionsGranted, a denial goes to onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request_hint), 102, writePerms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        //将处理权限回调给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        showPrivacyTip();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 引导用户跳转到设置页面重新授权。
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permission_request)
                .setRationale(R.string.permission_request_hint)
                .build()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            EasyPermissions.hasPermissions(this, writePerms);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            mCbPro.setChecked(true);
        }
    }
}
