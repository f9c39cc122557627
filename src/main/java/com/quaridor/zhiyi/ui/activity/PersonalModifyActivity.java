/*
 * Lets the user change one item of their profile, chosen by an integer type in the starting
 * intent. Nickname and real name use a text field; gender, hospital, department and rank use a
 * picker; the password uses a phone, SMS-code and new-password form. initView reads the type and
 * the initial text, sets the title, shows the matching section, and for some picker types asks the
 * presenter for the choices. Clicks go to onViewClicked, which passes input to the presenter, and
 * the presenter answers through showInfoList and modifySuccess.
 */
package com.quaridor.zhiyi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.PersonalModifyContract;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;
import com.quaridor.zhiyi.mvp.presenter.PersonalModifyPresenter;
import com.quaridor.zhiyi.ui.fragment.InfoListFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.RegUtil;
import com.quaridor.zhiyi.widgets.VerifyButton;

import java.util.List;

public class PersonalModifyActivity extends BaseMvpActivity<PersonalModifyPresenter> implements PersonalModifyContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_tv_right)
    TextView mBarTitleTvRight;

    @BindView(R.id.layout_personal_modify_tv_info)
    TextView mLayoutPersonalModifyTvInfo;
    @BindView(R.id.layout_personal_modify_ll_1)
    LinearLayout mLayoutPersonalModifyLl1;
    @BindView(R.id.layout_personal_modify_ll_2)
    ConstraintLayout mLayoutPersonalModifyLl2;
    @BindView(R.id.layout_personal_modify_et_info)
    EditText mLayoutPresonalModifyEtInfo;
    @BindView(R.id.layout_personal_modify_et_new_pwd)
    EditText mLayoutPersonalModifyEtNewPwd;
    @BindView(R.id.layout_personal_modify_et_confirm_pwd)
    EditText mLayoutPersonalModifyEtConfirmPwd;
    @BindView(R.id.layout_personal_modify_cl_pwd)
    ConstraintLayout mLayoutPersonalModifyClPwd;

    @BindView(R.id.act_register_et_mobile)
    EditText mActRegisterEtMobile;
    @BindView(R.id.act_register_btn_verification_code)
    VerifyButton mActRegisterBtnVerificationCode;
    @BindView(R.id.act_register_et_sms)
    EditText mActRegisterEtSms;

    /**
     * Which item is being edited. It stays 1 (nickname) until initView reads the intent extra, and
     * it is also sent back to the caller.
     */
    private int type = 1;
    /**
     * Current value of the item passed in by the caller, used to prefill the text field for
     * nickname and real name.
     */
    private String content;

    @Override
    public PersonalModifyPresenter initPresenter() {
        return new PersonalModifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_modify;
    }

    @Override
    protected void initView() {
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);
        mBarTitleTvRight.setVisibility(View.VISIBLE);

        //从intent获取type值
        type = getIntent().getIntExtra("WHAT_PERSOANL_MODIFY_TYPE", 1);
        content = getIntent().getStringExtra("WHAT_PERSOANL_MODIFY_CONTENT");
        // A missing extra becomes "" so the edit field shows empty rather than receiving null.
        content = content == null ? "" : content;

        //根据type值区分当前请求的标题和内容版式
        switch (type) {
            case 1://昵称
                mBarTitleTvTitle.setText(R.string.personal_modify_nickname);
                mLayoutPresonalModifyEtInfo.setText(content);
                mLayoutPersonalModifyLl1.setVisibility(View.VISIBLE);
                break;

            case 3: //找回密码
                mBarTitleTvTitle.setText(R.string.personal_modify_pwd);
                mLayoutPersonalModifyClPwd.setVisibility(View.VISIBLE);
                // For the password form, the verify button's own callback reads the mobile field
                // when it fires and asks the presenter for a code for that number.
                mActRegisterBtnVerificationCode.setOnVerifyBtnClick(new VerifyButton.OnVerifyBtnClick() {
                    @Override
                    public void onClick() {
                        String phoneNum = mActRegisterEtMobile.getText().toString();
                        mPresenter.getVerifyCode(phoneNum);
                    }
                });
                break;

            case 4:// 性别
                mBarTitleTvTitle.setText(R.string.personal_modify_gender);
                // Unlike types 6 to 8, nothing is fetched here; tapping the row still calls
                // showInfoList on the presenter with this type.
                mLayoutPersonalModifyTvInfo.setHint("重新选择性别");
                mLayoutPersonalModifyLl2.setVisibility(View.VISIBLE);
                break;

            case 5: //真实姓名
                mBarTitleTvTitle.setText(R.string.personal_modify_real_name);
                mLayoutPresonalModifyEtInfo.setText(content);
                mLayoutPersonalModifyLl1.setVisibility(View.VISIBLE);
                break;
            case 6: //医院
                mPresenter.getHospitalList();
                mBarTitleTvTitle.setText(R.string.personal_modify_hospital);
                mLayoutPersonalModifyTvInfo.setHint(R.string.personal_reselected_hospital_hint);
                mLayoutPersonalModifyLl2.setVisibility(View.VISIBLE);
                break;
            case 7: //科室
                mPresenter.getDepartmentList();
                mBarTitleTvTitle.setText(R.string.personal_modify_department);
                mLayoutPersonalModifyTvInfo.setHint(R.string.personal_reselected_department_hint);
                mLayoutPersonalModifyLl2.setVisibility(View.VISIBLE);
                break;
            case 8://职称
                mPresenter.getRankList();
                mBarTitleTvTitle.setText(R.string.personal_modify_rank);
                mLayoutPersonalModifyTvInfo.setHint(R.string.personal_reselected_rank_hint);
                mLayoutPersonalModifyLl2.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick({R.id.bar_title_iv_left, R.id.bar_title_tv_right, R.id.layout_personal_modify_tv_info, R.id.act_register_btn_verification_code, R.id.personal_modify_btn_pwd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;

            case R.id.bar_title_tv_right:
                // The tag holds the id of the item last picked from the list and stays null until
                // one is picked, so a picked id of 12 is sent as "12". The text field and the
                // picker text are both sent along with the type.
                String id = mLayoutPersonalModifyTvInfo.getTag() != null ? String.valueOf((int) mLayoutPersonalModifyTvInfo.getTag()) : null;
                mPresenter.modify(type, mLayoutPresonalModifyEtInfo.getText().toString(), mLayoutPersonalModifyTvInfo.getText().toString(), id);
                break;

            case R.id.layout_personal_modify_tv_info:
                // Tapping the picker row asks the presenter for the choices of the current type;
                // the answer arrives in showInfoList.
                mPresenter.showInfoList(type);
                break;

            case R.id.act_register_btn_verification_code:
                String phoneNum = mActRegisterEtMobile.getText().toString();
                // An empty number and a number RegUtil rejects are each reported and stop here, so
                // no code request starts.
                if (phoneNum.isEmpty()) {
                    showMsg(R.string.register_phone_or_pwd_empty_hint);
                    return;
                }
                if (!RegUtil.isMobile(phoneNum)) {
                    showMsg(R.string.mobile_wrong_hint);
                    return;
                }
                mActRegisterBtnVerificationCode.requestSendVerifyNumber();
                break;
            case R.id.personal_modify_btn_pwd_save:
                // All four password-form values are passed as typed, with no check in this
                // activity.
                String phone = mActRegisterEtMobile.getText().toString();
                String code = mActRegisterEtSms.getText().toString();
                String newPwd = mLayoutPersonalModifyEtNewPwd.getText().toString();
                String confirmPwd = mLayoutPersonalModifyEtConfirmPwd.getText().toString();
                mPresenter.modifyPwd(phone, code, newPwd, confirmPwd);
                break;
        }
    }

    @Override
    public void showInfoList(List<ComInfo> list) {
        // A null or empty list only shows a message, and no dialog opens.
        if (list == null || list.isEmpty()) {
            showMsg(R.string.get_infos_none_hint);
            return;
        }

        InfoListFragment fragment = InfoListFragment.newInstance(list);
        // The picked item's name is shown in the row and its id is stored in the tag, where the
        // save click reads it.
        fragment.setOnClickComInfoListener(info -> {
            mLayoutPersonalModifyTvInfo.setText(info.getName());
            mLayoutPersonalModifyTvInfo.setTag(info.getId());
        });
        fragment.show(getSupportFragmentManager(), "infoListFragment");

    }

    @Override
    public void modifySuccess() {
        showMsg(R.string.personal_modify_success);
        setBackResult(type);
    }

    /**
     * Sends the new value back to the caller and closes this screen. The value comes from the text
     * field for types 1 and 5, and from the picker text for types 4 and 6 to 8.
     */
    private void setBackResult(int type) {
        String content = "";
        switch (type) {
            case 1: // 昵称
            case 5: // 真实姓名
                 content = mLayoutPresonalModifyEtInfo.getText().toString();
                 break;

            case 6:
            case 7:
            case 8:
            case 4:
                 content = mLayoutPersonalModifyTvInfo.getText().toString();
                break;

            // After a password change every open activity is popped and the login screen opens.
            // The return skips the result intent below.
            case 3: // 密码 => 跳转到登录界面
                ActivityManager.getInstance().popAllActivity();
                AppUtil.startActivity(this, LoginActivity.class);
                return;
        }

        Intent intent = new Intent();
        // Uses the same extra keys as the incoming intent, so the caller reads type and value the
        // same way this screen read them.
        intent.putExtra("WHAT_PERSOANL_MODIFY_TYPE", type);
        intent.putExtra("WHAT_PERSOANL_MODIFY_CONTENT", content);

        // Any type not listed above still returns result code 202, with an empty content.
        setResult(202, intent);
        finish();
    }
}
