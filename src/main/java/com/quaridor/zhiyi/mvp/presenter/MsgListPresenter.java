/*
 * Fetches the message list, stores the datetime of its last entry in MMKV as the most recent
 * message time, and hands the whole list to the view.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.MsgListContract;
import com.quaridor.zhiyi.mvp.model.MsgListModel;
import com.quaridor.zhiyi.mvp.model.bean.MsgList;
import com.quaridor.zhiyi.utils.MmkvUtil;

public class MsgListPresenter extends BasePresenter<MsgListContract.View> implements MsgListContract.Presenter {

    private MsgListModel mMsgListModel = new MsgListModel();

    @Override
    public void getMsgList() {
        mView.showLoading();
        observe(mMsgListModel.getMsgInfos()).subscribe(new BaseObserver<MsgList>(mView) {
            @Override
            public void onNext(MsgList msgList) {
                // With an empty list the stored time stays as it was, but the view is still
                // updated. The last element is taken as the most recent, so this depends on the
                // order of the list.
                if (!msgList.getMessage_list().isEmpty()) {
                    String recentTime = msgList.getMessage_list().get(msgList.getMessage_list().size() - 1).getDatetime();
                    MmkvUtil.getInstance().putString("sp_msg_recent_time", recentTime);
                }
                mView.updateView(msgList.getMessage_list());
            }
        });
    }
}
