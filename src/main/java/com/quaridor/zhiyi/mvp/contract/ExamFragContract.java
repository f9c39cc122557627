package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

public interface ExamFragContract {

    interface View extends IBaseView {
        void showView(String subject, int totalAnswer, int correctRate, int errRate);
        void showExamSettingFragment(int section, int level, int flag, int bigQuestionType, int errRateTop,
                                     int questionRecord, int questionIds, int optionalQuestionMode,
                                     int timingMode, int immediateFeedback, int timing, int isSingle,
                                     int isChoice, int isQ);
        void startExamActivity(String mode, int level, int flag, int bigQuestionType, int errRateTop,
                               int questionRecord, int questionIds, int optionalQuestionMode,
                               String selectType);
    }

    interface Presenter {
        void initData();
        void updateDataWhenTabSelected();
        void updateData(boolean isRandomViewSelected, int timeSpent,
                        int singleNum, int multipleNum, int judgmentNum,
                        int fillBlankNum, int answerNum,
                        int sectionNum,
                        String type);
        void showExamSetting();
        void startExam(String fragTag);
        boolean isEmpty();
    }
}
