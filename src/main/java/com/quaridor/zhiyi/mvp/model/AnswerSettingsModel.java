/*
 * Reads and writes the answer settings kept by AnswerSettingPrefsHelper, and sends one request
 * that resets the user's record data for a test bank. getSettingInfo gathers five stored
 * preferences into one AnswerSettingInfo value. Each setter writes one preference straight
 * through, so a later getSettingInfo sees the new value.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.AnswerSettingInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;

import io.reactivex.Observable;

public class AnswerSettingsModel {

    public AnswerSettingInfo getSettingInfo() {
        boolean canVirate = AnswerSettingPrefsHelper.isVirate();
        boolean shakeToNight = AnswerSettingPrefsHelper.isShakeToNight();
        boolean autoSync = AnswerSettingPrefsHelper.isAutoSync();
        boolean onlyWifi = AnswerSettingPrefsHelper.isAutoSyncOnlyWifi();
        int removeValue = AnswerSettingPrefsHelper.getRightTimesToRemove();
        // The constructor takes the remove count third, between shakeToNight and autoSync, not in
        // the order the values were read above.
        return new AnswerSettingInfo(canVirate, shakeToNight, removeValue,autoSync,onlyWifi);
    }

    public void setVirate(boolean open) {
        AnswerSettingPrefsHelper.setVirate(open);
    }

    public void setShakeToNight(boolean open) {
        AnswerSettingPrefsHelper.setShakeToNight(open);
    }

    public void setAutoSync(boolean open) {
        AnswerSettingPrefsHelper.setAutoSync(open);
    }
    public void setAutoSyncOnlyWifi(boolean open) {
        AnswerSettingPrefsHelper.setAutoSyncOnlyWifi(open);
    }

    /**
     * This uses the same builder as ExamModel.addExamRecord, but passes null where that method
     * passes the record list, with the bank id in the second slot.
     */
    public Observable<BaseRsp> initQuestionInfo(int testbankId) {
        // Returns the Observable without subscribing, so the reset request runs only once a caller
        // subscribes.
        return RetrofitManager.getInstance()
                .create(ApiService.class).resetMyRecordData(BaseJsonParam.create(JsonParamUtils.addOperationType(null, testbankId)));
    }
}
