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

    /**
     * The value is stored under sp_question_text_font_progress. Until a value is saved, 50 is
     * returned.
     */
    public int getQuestionTextFontProgress() {
        return MmkvUtil.getInstance().getInt("sp_question_text_font_progress",50);
    }

    public void putQuestionTextFontProgress(int progress) {
        MmkvUtil.getInstance().putInt("sp_question_text_font_progress", progress);
    }

    /**
     * All ten arguments go to ApiService.getExamList in the same order. Any reordering here must
     * match that call.
     */
    public Observable<BaseRsp2<List<QuestionInfo2>>> getExamList(String questionEntry, int type, int sectionId
            , int chapterId, int questionType, int questionDifficulty, int offset, String questionTags
            , int questionTotalnum,int[] ids) {
        Observable ob = RetrofitManager.getInstance()
                .create(ApiService.class).getExamList(questionEntry, type, sectionId
                        , chapterId, questionType, questionDifficulty, offset, questionTags
                        , questionTotalnum,ids);
        return ob;
    }

    /**
     * jsonStr must already be the complete answer payload, because it is only wrapped by
     * BaseJsonParam.create.
     */
    public Observable<BaseRsp> submitAnswer(String jsonStr) {
        Observable ob = RetrofitManager.getInstance()
                .create(ApiService.class).submitExamAnswer(BaseJsonParam.create(jsonStr));
        return ob;
    }

    /**
     * testBankId fills the second argument of addOperationType, the same slot AnswerSettingsModel
     * fills with its type.
     */
    public Observable<BaseRsp2<AddRecordInfo>> addExamRecord(String listObjInfo, int testBankId) {
        Observable ob = RetrofitManager.getInstance()
                .create(ApiService.class).addExamRecord(BaseJsonParam.create(JsonParamUtils.addOperationType(listObjInfo, testBankId)));
        return ob;
    }

    /**
     * sectionIds is one string sent as is. Any joining of several ids has to happen before this
     * call.
     */
    public Observable<BaseRsp2<CountInfo>> getSectionCount(String sectionIds) {
        Observable ob = RetrofitManager.getInstance().create(ApiService.class).getSectionCount(sectionIds);
        return ob;
    }
}
