package com.quaridor.zhiyi.mvp.contract;

import android.widget.TextView;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;

import java.util.List;

/**
 * Declares a paged practice screen in which the presenter loads questions by mode and section one
 * page at a time. The view either replaces its list, starting at a given progress, or appends a
 * page at startIndex; both calls also carry font size, mode and total. Submitting returns the
 * question list with the position, the record id arrives through getRecordId, and showEmptyHint
 * covers a load with nothing to show.
 */
public interface PracticeAnswerContract3 {

    interface View extends IBaseView {
        void showEmptyHint();
        void setQuestionInfosAndSectionInfos(List<QuestionInfo2> list, int cProgress, int fontSizeId, String mode, int total);
        void addQuestionInfosAndSectionInfos(List<QuestionInfo2> list, int startIndex, int fontSizeId, String mode, int total);
        void submitAnswerCallback(List<QuestionInfo2> questionInfo2, int pos);
        void getRecordId(String recordId);
        void setProgress(int progress, int total);
    }

    interface Presenter {
        void addQuestionInfosByMode(String mode, String sectionId, int currentPage);
        void getQuestionTextFont(int progress);
        /**
         * sectionId is an int here but a String in addQuestionInfosByMode and getProgress, so
         * callers convert between the two.
         */
        void submitAnswer(List<QuestionInfo2> questionInfos, int onePos, String mode, int sectionId, String recordId);
        /**
         * Receives the TextView itself, so this presenter works on a widget directly.
         */
        void collection(TextView tvCollection, QuestionInfo2 questionInfo);
        void addOperationType(String mode);
        void getProgress(String mode, String sectionId);
    }
}
