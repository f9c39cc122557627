package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;

import java.util.List;

/**
 * Declares the practice tab's summary: rates come as strings and the total, incomplete, correct
 * and incorrect counts as ints. The presenter can also submit answers for a bank, mode, section
 * and record.
 */
public interface PracticeFragContract {

    interface View extends IBaseView {
        void updatePracticeSitution(String completionRate, String correctionRate, int total, int incomplete, int correct, int incorrect);
    }

    interface Presenter {
        void updatePracticeSituation();
        void submitAnswer(List<QuestionInfo2> questionInfos, int bankId, String mode, int sectionId, String recordId);
    }
}
