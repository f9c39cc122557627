/*
 * Declares a second exam screen in which the view receives the whole question list at once,
 * together with a text size resource id. The presenter submits answers as SubmitAnswerInfo items
 * and creates an exam record for a mode and bank id. The record id comes back through the view's
 * getRecordId, which is a callback despite its name.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;

import java.util.List;

public interface ExamContract3 {

    interface View extends IBaseView {
        void setQuestionInfos(List<QuestionInfo2> questionInfos, int textSizeId);
        void submitSuccess();
        void showCountDownTime(String countDownTime);
        void showTimeUpHint();
        void getRecordId(String recordId);
    }

    interface Presenter {
        void getQuestionInfos(ExamInfo info);
        void removeCountDownTime();
        void getQuestionTextFont(int progress);
        void release();
        void submitAnswer(List<SubmitAnswerInfo> list);
        void addExamRecord(String modeType, int testBankId);
    }
}
