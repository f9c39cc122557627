/*
 * Shows the signed-in user's profile and is where editing it starts. initData fills the labels
 * from the stored user info. Tapping a field opens PersonalModifyActivity with a type code and the
 * current value, and onActivityResult writes the edited value back into the matching label. The
 * avatar goes through the photo picker, takeSuccess uploads it and updateUserIc shows the stored
 * copy. Leaving reports a changed nickname or avatar to the caller with result code 302, and
 * logout clears the session and returns to the login screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BaseMvpTakePhotoActivity;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.PersonalInfoContract;
import com.quaridor.zhiyi.mvp.model.bean.LoginNew;
import com.quaridor.zhiyi.mvp.presenter.PersonalInfoPresenter;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.service.InfoService;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.StringUtil;
import com.quaridor.zhiyi.widgets.LabelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.devio.takephoto.model.TResult;

/**
 * Description：个人信息管理
 */
public class PersonalInfoActivity extends BaseMvpTakePhotoActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_personal_info_iv_user_ic)
    CircleImageView mActPersonalInfoIvUserIc;
    @BindView(R.id.act_personal_info_label_account)
    LabelTextView actPersonalInfoLabelAccount;
    @BindView(R.id.act_personal_info_label_nickname)
    LabelTextView actPersonalInfoLabelNickname;
    @BindView(R.id.act_personal_info_label_real_name)
    LabelTextView actPersonalInfoLabelRealName;
    @BindView(R.id.act_personal_info_label_gender)
    LabelTextView actPersonalInfoLabelGender;
    @BindView(R.id.act_personal_info_label_hospital)
    LabelTextView actPersonalInfoLabelHospital;
    @BindView(R.id.act_personal_info_label_department)
    LabelTextView actPersonalInfoLabelDepartment;
    @BindView(R.id.act_personal_info_label_rank)
    LabelTextView actPersonalInfoLabelRank;

    /**
     * Null until the avatar changes on this screen; a non-null value makes back return a result.
     */
    private String newIcUrlPath;
    /**
     * Null until a nickname edit comes back; like newIcUrlPath, a non-null value makes back return
     * a result.
     */
    private String newNickName;

    @Override
    public PersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_info;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.personal_info);

        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);
    }

    @Override
    protected void initData() {
        // With no stored user the labels keep what the layout gives them and no avatar is loaded.
        LoginNew.UserVO userInfo = UserPrefsHelper.getUserInfo();
        if (userInfo != null) {
            showUserIc(userInfo.getAvatar());
            actPersonalInfoLabelAccount.setLabelValue(userInfo.getTelephone());
            actPersonalInfoLabelNickname.setLabelValue(userInfo.getNickname());
            actPersonalInfoLabelRealName.setLabelValue(userInfo.getRealName());
            // The server keeps the gender as M or F (PersonalModifyModel.modifyGender).
            String gender = userInfo.getGender();
            // For example "M" shows 男, "F" shows 女, and any other value, null included, is shown
            // as it is.
            actPersonalInfoLabelGender.setLabelValue("M".equals(gender) ? "男" : ("F".equals(gender) ? "女" : gender));
            actPersonalInfoLabelHospital.setLabelValue(userInfo.getHospitalName());
            actPersonalInfoLabelDepartment.setLabelValue(userInfo.getDepartmentName());
            actPersonalInfoLabelRank.setLabelValue(userInfo.getJobTitle());
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_personal_info_cl_avatar_info, R.id.act_personal_info_label_nickname, R.id.act_personal_info_label_modify_psw, R.id.act_personal_info_label_gender, R.id.act_personal_info_label_real_name, R.id.act_personal_info_label_hospital, R.id.act_personal_info_label_department, R.id.act_personal_info_label_rank, R.id.act_personal_info_btn_logout, R.id.act_personal_info_label_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_personal_info_cl_avatar_info: //头像
                showTakePhotoAlert();
                break;
            case R.id.act_personal_info_label_nickname: //昵称
                // Each field passes a type code and its displayed value; onActivityResult uses the
                // same codes to pick which label to update.
                startPersonalModifyActivity(1, actPersonalInfoLabelNickname.getLabelValue());
                break;
            case R.id.act_personal_info_label_modify_psw: // 修改密码
                startPersonalModifyActivity(3, actPersonalInfoLabelRank.getLabelValue());
                break;
            case R.id.act_personal_info_label_gender: //性别
                startPersonalModifyActivity(4, actPersonalInfoLabelGender.getLabelValue());
                break;
            case R.id.act_personal_info_label_real_name: //真实姓名
                startPersonalModifyActivity(5, actPersonalInfoLabelRealName.getLabelValue());
                break;
            case R.id.act_personal_info_label_hospital: //医院
                startPersonalModifyActivity(6, actPersonalInfoLabelHospital.getLabelValue());
                break;
            case R.id.act_personal_info_label_department: //科室
                startPersonalModifyActivity(7, actPersonalInfoLabelDepartment.getLabelValue());
                break;
            case R.id.act_personal_info_label_rank: //职称
                startPersonalModifyActivity(8, actPersonalInfoLabelRank.getLabelValue());
                break;
            case R.id.act_personal_info_btn_logout: //注销登录
                // Logout only asks the presenter; clearing local state waits for logoutSuccess.
                mPresenter.logout();
                break;
        }
    }

    private void startPersonalModifyActivity(int type, String value) {
        Bundle bundle = new Bundle();
        bundle.putInt("WHAT_PERSOANL_MODIFY_TYPE", type);
        bundle.putString("WHAT_PERSOANL_MODIFY_CONTENT", value);
        // Every edit uses request code 201; onActivityResult checks only the result code, not this
        // request code.
        AppUtil.startActivityForResult(this, PersonalModifyActivity.class, bundle, 201);
    }

    @Override
    public void onBackPressed() {
        // The toolbar back arrow also lands here. Only the nickname and avatar are reported, and
        // an unchanged one is sent as a null extra; other edited fields such as gender do not make
        // back return a result.
        if (newNickName != null || newIcUrlPath != null) {
            Intent intent = new Intent();
            intent.putExtra("modify_nickname", newNickName);
            intent.putExtra("modify_user_ic", newIcUrlPath);
            setResult(302, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateUserIc() {
        newIcUrlPath = UserPrefsHelper.getUserIcUrl();
        // showUserIc adds the host if this URL is relative.
        showUserIc(newIcUrlPath);
    }

    @Override
    public void logoutSuccess() {
        // The stored session is cleared and the info service stopped before LoginActivity is
        // started, so the login screen does not open with the old user's data still stored.
        UserPrefsHelper.logout();
        stopService(new Intent(ZhiyiApp.getInstance(), InfoService.class));
        ActivityManager.getInstance().release();
        AppUtil.startActivity(this, LoginActivity.class);
    }

    private void showUserIc(String ic) {
        // A path not starting with http is taken as relative to the API host, so "/img/a.png"
        // becomes getHost() + "/img/a.png"; a value starting with "https" also passes this check
        // untouched.
        if (!StringUtil.isEmpty(ic) && !ic.startsWith("http")) {
            ic = RetrofitManager.getHost() + ic;
        }
        // The placeholder and the error image are both the default avatar, so a null or failing
        // URL still shows it.
        Glide.with(this).load(ic).placeholder(R.mipmap.ic_user_def).error(R.mipmap.ic_user_def).into(mActPersonalInfoIvUserIc);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed local path is uploaded. updateUserIc replaces it with the server's path,
        // which it shows and back reports.
        newIcUrlPath = result.getImage().getCompressPath();
        mPresenter.uploadIc(newIcUrlPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 202 carries an edit; the returned intent must then hold the type and
        // the new value.
        if (resultCode == 202) { //返回了值
            int modifyType = data.getIntExtra("WHAT_PERSOANL_MODIFY_TYPE", 0);
            String newString = data.getStringExtra("WHAT_PERSOANL_MODIFY_CONTENT");
            // Type 1 also records the nickname for back to report; any other type, such as 3 or
            // the default 0, updates no label.
            switch (modifyType) {
                case 1:
                    actPersonalInfoLabelNickname.setLabelValue(newString);
                    newNickName = newString;
                    break;
                case 4:
                    actPersonalInfoLabelGender.setLabelValue(newString);
                    break;
                case 5:
                    actPersonalInfoLabelRealName.setLabelValue(newString);
                    break;
                case 6:
                    actPersonalInfoLabelHospital.setLabelValue(newString);
                    break;
                case 7:
                    actPersonalInfoLabelDepartment.setLabelValue(newString);
                    break;
                case 8:
                    actPersonalInfoLabelRank.setLabelValue(newString);
                    break;
            }
        }
    }
}
