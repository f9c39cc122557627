/*
 * Declares the collected-questions screen: the view shows the list and is told which row position
 * was deleted, and the presenter declares no methods.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;

import java.util.List;

public interface CollectionListContract {

    interface View extends IBaseView {
        void showCollectionList(List<QuestionInfo2> list);

        void deleteCollectionSuccess(int position);
    }

    interface Presenter {
    }
}
