package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

/**
 * Declares feedback submission of a file path, text and telephone, with success reported to the
 * view.
 */
public interface FeedbackContract {

    interface View extends IBaseView {
        void submitSuccess();
    }

    interface Presenter {
        void submit(String filePath, String content, String telephone);
    }
}
