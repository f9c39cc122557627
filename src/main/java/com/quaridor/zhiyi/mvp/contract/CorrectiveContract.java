/*
 * Declares a correction report of image path, type, content and phone, with one success callback
 * to the view.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;

public interface CorrectiveContract {

    interface View extends IBaseView {
        void submitSuccess();
    }

    interface Presenter {
        void submit(String imagePath, String type, String content, String phone);
    }
}
