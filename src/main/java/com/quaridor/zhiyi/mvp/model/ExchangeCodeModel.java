/*
 * Activates a test bank with an activation code, sending the code together with the current uid
 * read from UserPrefsHelper at call time.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class ExchangeCodeModel {
    public Observable<BaseRsp> activateTestbank(String activeCode) {
        int uid = UserPrefsHelper.getUid();
        return RetrofitManager.getInstance()
                .create(ApiService.class).activateTestbank(uid, activeCode);
    }
}
