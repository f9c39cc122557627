/*
 * Connects the answer settings screen to its model. The view is filled once from the model's
 * stored settings, and each toggle writes straight to the model with no request or feedback. One
 * action asks the server to initialise the question bank whose id is stored under
 * sp_selected_test_bank_id, the same key the exam tab reads.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.AnswerSettingsContract;
import com.quaridor.zhiyi.mvp.model.AnswerSettingsModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class AnswerSettingPresenter extends BasePresenter<AnswerSettingsContract.View> implements AnswerSettingsContract.Presenter {

    private AnswerSettingsModel mAnswerSettingsModel;

    public AnswerSettingPresenter() {
        this.mAnswerSettingsModel = new AnswerSettingsModel();
    }

    @Override
    public void getSettingInfo() {
        // Synchronous: the settings come straight from the model, with no loading indicator or
        // subscription.
        mView.initView(mAnswerSettingsModel.getSettingInfo());
    }

    @Override
    public void setVirate(boolean isOn) {
        mAnswerSettingsModel.setVirate(isOn);
    }

    public void setShakeToNight(boolean isOn) {
        mAnswerSettingsModel.setShakeToNight(isOn);
    }

    @Override
    public void setAutoSync(boolean isOn) {
        mAnswerSettingsModel.setAutoSync(isOn);
    }

    @Override
    public void setSyncOnWifi(boolean isOn) {
        mAnswerSettingsModel.setAutoSyncOnlyWifi(isOn);
    }

    @Override
    public void initTestBank() {
        int curBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
        // A stored bank id of -1 means no bank selected. The request is skipped and a hint is
        // shown instead.
        if (curBankId == -1) {
            mView.showMsg(R.string.my_bank_no_selected_hint);
            return;
        }

        mView.showLoading();
        // On success the indicator is dismissed and a success message shown. onError runs the base
        // observer's handling first and then dismisses the indicator, so it does not stay up after
        // a failed request.
        observe(mAnswerSettingsModel.initQuestionInfo(curBankId))
                .subscribe(new BaseObserver<BaseRsp>(mView) {
                    @Override
                    public void onNext(BaseRsp baseRsp) {
                        mView.dismissLoading();
                        mView.showMsg(R.string.answer_settings_init_question_bank_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoading();
                    }
                });
    }
}
