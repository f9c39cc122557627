/*
 * Keeps the question text font progress in MMKV and wraps the exam network calls. getExamList
 * forwards the per-type question counts, bank id, select mode and section ids unchanged.
 * submitAnswer and addExamRecord wrap JSON strings with BaseJsonParam.create before sending.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.AddRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.CountInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.utils.JsonParamUtils;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.Observable;

import java.util.List;

public class ExamModel {

    public int getQuestionTextFontProgress() {
        // Falls back to 50 when nothing is stored, and putQuestionTextFontProgress writes under
        // the same key.
        return MmkvUtil.getInstance().getInt("sp_question_text_font_progress",50);
    }

    public void putQuestionTextFontProgress(int progress) {
        MmkvUtil.getInstance().putInt("sp_question_text_font_progress", progress);
    }

    public Observable<BaseRsp2<List<QuestionInfo2>>> getExamList(String mode, int answerAmount, int blankAmount
            , int judgeAmount, int multipleAmount, int singleAmount, int testbankId, String selectMode
            , int totalAmount,int[] sectionIds) {
        // Arguments go out in the order this method takes them, so the ApiService signature must
        // keep that order.
        return RetrofitManager.getInstance()
                .create(ApiService.class).getExamList(mode, answerAmount, blankAmount
                        , judgeAmount, multipleAmount, singleAmount, testbankId, selectMode
                        , totalAmount,sectionIds);
    }

    public Observable<BaseRsp> submitAnswer(String jsonStr) {
        // jsonStr must already be the full answer payload, because this method only wraps it.
        return RetrofitManager.getInstance()
                .create(ApiService.class).submitExamAnswer(BaseJsonParam.create(jsonStr));
    }

    /**
     * testBankId fills the second argument of addOperationType, the same slot AnswerSettingsModel
     * fills with its bank id.
     */
    public Observable<BaseRsp2<AddRecordInfo>> addExamRecord(String modeType, int testBankId) {
        return RetrofitManager.getInstance()
                .create(ApiService.class).addExamRecord(BaseJsonParam.create(JsonParamUtils.addOperationType(modeType, testBankId)));
    }

    public Observable<BaseRsp2<CountInfo>> getSectionCount(String sectionIds) {
        // sectionIds is one string here, while getExamList takes them as an int array.
        return RetrofitManager.getInstance().create(ApiService.class).getSectionCount(sectionIds);
    }
}
