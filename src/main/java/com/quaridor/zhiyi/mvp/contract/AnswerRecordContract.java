/*
 * Links the answer-record screen with its presenter: getAnswerRecordList loads records for a bank
 * and an isExam flag, and the view receives them through setAnswerRecordList.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;

import java.util.List;

public interface AnswerRecordContract {

    interface View extends IBaseView {
        void setAnswerRecordList(List<AnswerRecordInfo> list);
    }

    interface Presenter {
        void getAnswerRecordList(int bankId, boolean isExam);
    }
}
