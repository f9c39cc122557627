/*
 * Declares loading the message list: getMsgList is answered through updateView with the list of
 * MsgInfo items.
 */
package com.quaridor.zhiyi.mvp.contract;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.MsgInfo;

import java.util.List;

public interface MsgListContract {

    interface View extends IBaseView {
        void updateView(List<MsgInfo> infoList);
    }

    interface Presenter {
        void getMsgList();
    }
}
