/*
 * Declares question search by content text, with matches returned to the view as a list of
 * QuestionInfo2.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;

import java.util.List;

public interface SearchContract {

    interface View extends IBaseView {
        void searchSuccess(List<QuestionInfo2> data);
    }

    interface Presenter {
        void searchQuestion(String questionContent);
    }
}
