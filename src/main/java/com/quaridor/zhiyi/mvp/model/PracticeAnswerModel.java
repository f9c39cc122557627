/*
 * Wraps the practice screen's server calls and local settings. Each network method builds an
 * ApiService through RetrofitManager and returns its Observable with no schedulers applied.
 * Request bodies come from JsonParamUtils or from a ready JSON string, and BaseJsonParam.create
 * wraps them. insertAndUpdateIncorrectInfo edits question objects in memory, and the remaining
 * methods read or write answer and font preferences.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.AddRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.ProgressInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.utils.JsonParamUtils;
import com.quaridor.zhiyi.utils.MmkvUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PracticeAnswerModel extends CollectionListModel {

    /**
     * Sends the literal "page" and PracticeAnswerActivity3.LIMIT as the page size, so only
     * currentPage changes between calls for one section and bank.
     */
    public Observable<BaseRsp2<List<QuestionInfo2>>> getQuestionInfos(String mode, String sectionId, String bankId, int currentPage) {
        return RetrofitManager.getInstance().create(ApiService.class)
                .getQuestionInfos(mode, sectionId, bankId, "page", PracticeAnswerActivity3.LIMIT, currentPage);
    }

    public Observable<BaseRsp2<ProgressInfo>> getProgress(String mode, String sectionId, String bankId) {
        return RetrofitManager.getInstance().create(ApiService.class).getProgress(mode, sectionId, bankId);
    }

    public Observable<BaseRsp> submitChoiceAnswer(String submitAnswerInfo) {
        return RetrofitManager.getInstance().create(ApiService.class).submitAnswer(BaseJsonParam.create(submitAnswerInfo));
    }

    public Observable<BaseRsp> collection(int questionId, int bankId) {
        return RetrofitManager.getInstance().create(ApiService.class).collection(BaseJsonParam.create(JsonParamUtils.collection(questionId, bankId)));
    }

    public Observable<BaseRsp> cancelCollection(int id) {
        return RetrofitManager.getInstance().create(ApiService.class).cancelCollection(BaseJsonParam.create(JsonParamUtils.cancelCollection(id)));
    }

    public Observable<BaseRsp2<AddRecordInfo>> addOperationRecord(String mode, int bankId) {
        return RetrofitManager.getInstance().create(ApiService.class).addOperationRecord(BaseJsonParam.create(JsonParamUtils.addOperationType(mode, bankId)));
    }

    /**
     * Edits the question objects synchronously on the calling thread before the Single is built,
     * so they are already updated when this returns; the Single only emits true, subscribing on io
     * and delivering on the main thread.
     */
    public Single<Boolean> insertAndUpdateIncorrectInfo(List<Integer> incorrectInfo, List<Integer> rightInfo, List<QuestionInfo2> questionInfos) {

        // Each question is reset to not in progress, marked done and has its answers cleared. An
        // id in incorrectInfo zeroes correctTimes and sets the incorrect flag, and an id in
        // rightInfo adds one. With the rule at 3, a count of 2 plus a right answer reaches 3,
        // which clears both the flag and the count. An id in both lists ends with a count of 1 and
        // stays flagged.
        for (QuestionInfo2 questionInfo : questionInfos) {
            questionInfo.setIsDoing(0);
            questionInfo.setIsDoQuestion(1);
            questionInfo.setMy_answers("");
            if (incorrectInfo.contains(questionInfo.getId())) {
                questionInfo.setCorrectTimes(0);
                questionInfo.setIsIncorrect(1);
            }
            if (rightInfo.contains(questionInfo.getId())) {
                questionInfo.setStat_correct(1);
                questionInfo.setCorrectTimes(questionInfo.getCorrectTimes() + 1);
                // Read once for each right question; 3 applies when the key is unset.
                int removeRule = MmkvUtil.getInstance().getInt("sp_answer_incorrect_remove_rule", 3);
                if (questionInfo.getCorrectTimes() >= removeRule) {
                    questionInfo.setIsIncorrect(0);
                    questionInfo.setCorrectTimes(0);
                }
            }
        }


        return Single.<Boolean>create(
                emitter -> {
                    emitter.onSuccess(true);
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()
                );
    }

    /**
     * Flips the collect flag and clears my_answers, then returns the new flag, which is true when
     * the question is now collected.
     */
    public boolean updateWhenCollect(QuestionInfo2 questionInfo2) {
        boolean newState = !questionInfo2.getIsCollect();
        questionInfo2.setMy_answers("");
        questionInfo2.setIsCollect(newState);
        return newState;
    }

    public boolean isVirate() {
        return AnswerSettingPrefsHelper.isVirate();
    }

    public boolean isAutoToNextIfRight() {
        return FontSettingPrefsHelper.isAutoToNextIfRight();
    }

    /**
     * Returns 50 when putQuestionTextFontProgress has stored nothing yet.
     */
    public int getQuestionTextFontProgress() {
        return MmkvUtil.getInstance().getInt("sp_question_text_font_progress", 50);
    }

    public void putQuestionTextFontProgress(int progress) {
        MmkvUtil.getInstance().putInt("sp_question_text_font_progress", progress);
    }
}
