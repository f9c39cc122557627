/*
 * Declares the exam tab's MVP pair. The presenter loads the exam summary for the view, opens the
 * settings screen with current and original counts per question type, and takes the chosen
 * settings back through updateData. It then starts the exam through startExamActivity. isEmpty is
 * a plain yes/no query with no view callback.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

public interface ExamFragContract {

    interface View extends IBaseView {
        void showView(String subject, int totalTime, int typeTextId, int questionCount);
        /**
         * Receives each type count twice, the current value and the original value, and puts the
         * section pair at the end with the original before the current.
         */
        void showExamSettingFragment(int totalNum, int singleNum, int multipleNum, int judgmentNum,
                                     int fillBlankNum, int shortAnswerNum, int originalTotalNum, int originalSingleNum,
                                     int originalMultipleNum, int originalJudgmentNum, int originalFillBlankNum, int originalShortAnswerNum,
                                     int originalSectionNum, int sectionNum);
        void startExamActivity(String mode, int totalTime, int singleNum, int multipleNum, int judgmentNum,
                               int fillBlankNum, int shortAnswerNum, int sectionNum,
                               String selectType);
    }

    interface Presenter {
        void initData();
        void updateDataWhenTabSelected();
        /**
         * The short-answer count is named answerNum here but shortAnswerNum on the view side; both
         * carry the same kind of value.
         */
        void updateData(boolean isRandomViewSelected, int totalTime,
                        int singleNum, int multipleNum, int judgmentNum,
                        int fillBlankNum, int answerNum,
                        int sectionNum,
                        String type);
        void showExamSetting();
        void startExam(String mode);
        boolean isEmpty();
    }
}
