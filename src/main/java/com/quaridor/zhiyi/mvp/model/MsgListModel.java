/*
 * Fetches the message list from ApiService.getMsgList and returns it as an Observable for the
 * caller to subscribe to.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.MsgList;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class MsgListModel {
    public Observable<MsgList> getMsgInfos() {
        return RetrofitManager.getInstance().create(ApiService.class).getMsgList();
    }
}
