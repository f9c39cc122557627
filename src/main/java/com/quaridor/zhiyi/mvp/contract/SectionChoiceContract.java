/*
 * Declares section choice for a bank. getSectionList is answered through setData and
 * getPreviewList through setPreviewData, whose list is typed as ArrayList rather than List.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;

import java.util.ArrayList;
import java.util.List;

public interface SectionChoiceContract {

    interface View extends IBaseView {
        void setData(List<SectionInfo2> list);
        void setPreviewData(ArrayList<QuestionInfo2> list);
    }

    interface Presenter {
        void getSectionList(int bankId);
        void getPreviewList(int bankId);
    }
}
