/*
 * Collects a new user's profile after the SMS step and submits it together with the phone and
 * password passed in by RegisterActivity. Hospital, department and rank are picked from lists. A
 * tap asks the presenter for a named list, and the presenter calls back this activity's
 * showInfoList. Picking an item writes its name into the field; for hospital and department it
 * also writes the id into the view tag. The submit button checks the required fields and hands
 * everything, ids included, to the presenter's register. On success, registerSuccess clears the
 * activity stack and opens the login screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.RegisterInfosContract;
import com.quaridor.zhiyi.mvp.model.bean.ComInfo;
import com.quaridor.zhiyi.mvp.presenter.RegisterInfosPresenter;
import com.quaridor.zhiyi.ui.fragment.InfoListFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.StringUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

import java.util.List;

public class RegisterInfosActivity extends BaseMvpActivity<RegisterInfosPresenter> implements RegisterInfosContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_btn_right)
    Button mBarTitleBtnRight;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_register_infos_et_mail)
    EditText mActRegisterInfosEtMail;
    @BindView(R.id.act_register_infos_et_real_name)
    EditText mActRegisterInfosEtRealName;
    @BindView(R.id.act_register_infos_et_gender)
    EditText mActRegisterInfosEtGender;
    @BindView(R.id.act_register_infos_et_nickname)
    EditText mActRegisterInfosEtNickname;
    @BindView(R.id.act_register_infos_tv_hospital)
    TextView mActRegisterInfosTvHospital;
    @BindView(R.id.act_register_infos_tv_department)
    TextView mActRegisterInfosTvDepartment;
    @BindView(R.id.act_register_infos_tv_profile_rank)
    TextView mActRegisterInfosTvProfileRank;
    @BindView(R.id.act_register_infos_et_address)
    EditText mActRegisterInfosEtAddress;

    /**
     * Both are filled from intent extras in initData and forwarded unchanged to register.
     */
    private String telePhone;   //电话号码
    private String pwd;         //密码

    @Override
    public RegisterInfosPresenter initPresenter() {
        return new RegisterInfosPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register_infos;
    }

    @Override
    protected void initView() {

        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.register_infos);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
        // The right title button serves as the submit action handled in onViewClicked.
        mBarTitleBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Asks the presenter for data before the extras are read. The extras come from
        // RegisterActivity.compareCodeSuccess under these same keys.
        mPresenter.getRegisterInfos();

        Bundle bundle = getIntent().getExtras();
        telePhone = bundle.getString("register_telephone");
        pwd = bundle.getString("register_pwd");
    }


    @OnClick({R.id.bar_title_iv_left, R.id.bar_title_btn_right
            , R.id.act_register_infos_tv_hospital, R.id.act_register_infos_tv_department, R.id.act_register_infos_tv_profile_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.bar_title_btn_right:
                String eail = mActRegisterInfosEtMail.getText().toString();
                String realName = mActRegisterInfosEtRealName.getText().toString();
                String gender = mActRegisterInfosEtGender.getText().toString();
                String nickName = mActRegisterInfosEtNickname.getText().toString();
                String hospital = mActRegisterInfosTvHospital.getText().toString();
                String depart = mActRegisterInfosTvDepartment.getText().toString();
                String rank = mActRegisterInfosTvProfileRank.getText().toString();
                String address = mActRegisterInfosEtAddress.getText().toString();

                // Checks stop at the first failure, in this order: nickname, real name, gender,
                // rank, department, hospital, email. The address may stay empty.
                if (StringUtil.isEmpty(nickName)) {
                    ToastUtil.getInstance(this).show("请输入昵称");
                    return;
                }
                if (StringUtil.isEmpty(realName)) {
                    ToastUtil.getInstance(this).show("请输入真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(gender)) {
                    ToastUtil.getInstance(this).show("请选择性别");
                    return;
                }

                if (StringUtil.isEmpty(gender)) {
                    ToastUtil.getInstance(this).show("请选择性别");
                    return;
                }
                // Rank is checked by its text because the picker sets no tag for it.
                if (StringUtil.isEmpty(rank)) {
                    ToastUtil.getInstance(this).show("请选择职称");
                    return;
                }
                // Department and hospital are checked by tag rather than text, since only a pick
                // from the list stores an id there.
                if (mActRegisterInfosTvDepartment.getTag() == null) {
                    ToastUtil.getInstance(this).show("请选择科室");
                    return;
                }
                if (mActRegisterInfosTvHospital.getTag() == null) {
                    ToastUtil.getInstance(this).show("请选择工作单位");
                    return;
                }
                if (StringUtil.isEmpty(eail)) {
                    ToastUtil.getInstance(this).show("请输入联系邮箱");
                    return;
                }

                // The cast unboxes the Integer stored by showInfoList. The tag checks above keep
                // it from unboxing null.
                int hosptialId = (int) mActRegisterInfosTvHospital.getTag();
                int departId = (int) mActRegisterInfosTvDepartment.getTag();

                // Both the displayed names and their ids are sent, along with the phone and
                // password carried over from the previous screen.
                mPresenter.register(telePhone, pwd, eail, realName, gender, nickName, hospital, hosptialId,
                        depart, departId, rank, address);

                break;
            case R.id.act_register_infos_tv_hospital:
                // This key comes back as name in showInfoList and selects which field the pick
                // fills.
                mPresenter.showInfoList("hospital");
                break;
            case R.id.act_register_infos_tv_department:
                mPresenter.showInfoList("department");
                break;
            case R.id.act_register_infos_tv_profile_rank:
                mPresenter.showInfoList("rank");
                break;
        }
    }

    @Override
    public void showInfoList(String name, List<ComInfo> comInfos) {

        // A null or empty list shows a hint and opens no picker.
        if (comInfos == null || comInfos.isEmpty()) {
            showMsg(R.string.get_infos_none_hint);
            return;
        }

        InfoListFragment infoListFragment = InfoListFragment.newInstance(comInfos);
        infoListFragment.setOnClickComInfoListener((info) -> {

            // A name that matches no case leaves every field unchanged.
            switch (name) {
                case "hospital":

                    mActRegisterInfosTvHospital.setText(info.getName());
                    // The id is kept in the tag so onViewClicked can send it to register alongside
                    // the shown name.
                    mActRegisterInfosTvHospital.setTag(Integer.valueOf(info.getId()));

                    break;

                case "department":
                    mActRegisterInfosTvDepartment.setText(info.getName());
                    mActRegisterInfosTvDepartment.setTag(Integer.valueOf(info.getId()));

                    break;

                case "rank":
                    // Rank stores only the text, which is why the submit check reads the text
                    // rather than a tag.
                    mActRegisterInfosTvProfileRank.setText(info.getName());

                    break;

            }

        });

        // The picker opens as a dialog fragment under the tag "infoListFragment".
        infoListFragment.show(getSupportFragmentManager(), "infoListFragment");
    }

    @Override
    public void registerSuccess() {
        // Closes the registration screens (and the login under them), then opens the login screen.
        ActivityManager.getInstance().popAllActivity();
        AppUtil.startActivity(this, LoginActivity.class);
    }
}
