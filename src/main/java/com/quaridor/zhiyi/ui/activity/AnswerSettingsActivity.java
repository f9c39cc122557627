/*
 * Screen for answering preferences. The wrong-answer vibration, shake-to-night, auto-sync and
 * Wi-Fi-only sync switches are loaded and saved through the presenter. The multiple-choice tip
 * switch is kept in SharePreferenceUtil under "multi_tip_show". The removal rule is read from Mmkv
 * and is edited on RemoveRuleActivity. Resetting the question bank first asks for confirmation in
 * a dialog and then calls the presenter. Every switch reports to onCheckedChanged, which sends
 * each change on by view id.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.AnswerSettingsContract;
import com.quaridor.zhiyi.mvp.model.bean.AnswerSettingInfo;
import com.quaridor.zhiyi.mvp.presenter.AnswerSettingPresenter;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;

public class AnswerSettingsActivity extends BaseMvpActivity<AnswerSettingPresenter> implements AnswerSettingsContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_answer_setting_switch_wrong_shock)
    SwitchButton mActAnswerSettingSwitchWrongShock;
    @BindView(R.id.act_answer_setting_switch_shake_to_night_mode)
    SwitchButton mActAnswerSettingSwitchShakeToNightMode;
    @BindView(R.id.act_answer_setting_tv_remove_rule_value)
    TextView mActAnswerSettingTvRemoveRuleValue;
    @BindView(R.id.act_answer_setting_switch_sync_auto)
    SwitchButton mActAnswerSettingSwitchSyncAuto;
    @BindView(R.id.act_answer_setting_switch_sync_on_wifi)
    SwitchButton mActAnswerSettingSwitchSyncOnWifi;
    @BindView(R.id.sb_multi_tip)
    SwitchButton mSbMultiTip;

    @Override
    protected int getLayoutId() {
        return R.layout.act_answer_settings;
    }

    @Override
    public AnswerSettingPresenter initPresenter() {
        return new AnswerSettingPresenter();
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.me_answer_settings);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        // These four listeners are attached before the presenter's initView call sets the
        // switches. So each switch whose state changes there fires onCheckedChanged and sends the
        // loaded value back to the presenter.
        mActAnswerSettingSwitchWrongShock.setOnCheckedChangeListener(this);
        mActAnswerSettingSwitchShakeToNightMode.setOnCheckedChangeListener(this);
        mActAnswerSettingSwitchSyncAuto.setOnCheckedChangeListener(this);
        mActAnswerSettingSwitchSyncOnWifi.setOnCheckedChangeListener(this);
        // The tip switch gets its stored value before its listener is attached, so this initial
        // set writes nothing back.
        mSbMultiTip.setChecked(SharePreferenceUtil.getInstance(this).getBooleanValue("multi_tip_show", true));
        mSbMultiTip.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getSettingInfo();
    }

    @Override
    public void initView(AnswerSettingInfo answerSettingInfoBean) {
        mActAnswerSettingSwitchWrongShock.setChecked(answerSettingInfoBean.isVirate());
        mActAnswerSettingSwitchShakeToNightMode.setChecked(answerSettingInfoBean.isShakeToNight());
        mActAnswerSettingSwitchSyncAuto.setChecked(answerSettingInfoBean.isAutoAsyc());
        mActAnswerSettingSwitchSyncOnWifi.setChecked(answerSettingInfoBean.isAutoAsycOnlyWifi());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, so the label is updated on return from RemoveRuleActivity. It defaults
        // to rule 3, and any value other than 1 to 3 leaves the label as it was.
        int removeRule = MmkvUtil.getInstance().getInt("sp_answer_incorrect_remove_rule", 3);
        switch (removeRule) {
            case 1:
                mActAnswerSettingTvRemoveRuleValue.setText(R.string.answer_settings_remove_right1);
                break;
            case 2:
                mActAnswerSettingTvRemoveRuleValue.setText(R.string.answer_settings_remove_right2);
                break;
            case 3:
                mActAnswerSettingTvRemoveRuleValue.setText(R.string.answer_settings_remove_right3);
                break;
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_answer_setting_tv_remove_rule,
            R.id.act_answer_setting_tv_init_question_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_answer_setting_tv_remove_rule:
                AppUtil.startActivity(this, RemoveRuleActivity.class);
                break;
            case R.id.act_answer_setting_tv_init_question_bank:
                // Cancel only closes the dialog. Only the confirm button resets the bank through
                // the presenter.
                CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
                builder.setMessageId(R.string.answer_settings_init_question_bank_hint);
                builder.setBtnLeftClickListener(R.string.cancel, v -> {
                });
                builder.setBtnRightClickListener(R.string.sure, v -> {
                    mPresenter.initTestBank();
                });
                builder.create().show();

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.act_answer_setting_switch_wrong_shock:
                mPresenter.setVirate(isChecked);
                break;
            case R.id.act_answer_setting_switch_shake_to_night_mode:
                mPresenter.setShakeToNight(isChecked);
                break;
            case R.id.act_answer_setting_switch_sync_auto:
                mPresenter.setAutoSync(isChecked);
                break;
            case R.id.act_answer_setting_switch_sync_on_wifi:
                mPresenter.setSyncOnWifi(isChecked);
                break;
            // Stored on the device only, unlike the four switches, which go through the presenter.
            case R.id.sb_multi_tip:
                SharePreferenceUtil.getInstance(this).setBooleanValue("multi_tip_show", isChecked);
                break;
        }
    }
}
