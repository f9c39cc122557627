/*
 * Reads the stored uid, writes the stored user Ic URL through UserPrefsHelper, and wraps the
 * logout and Ic upload requests. The upload takes a request body built by the caller, and its
 * response carries a String payload in BaseRsp2. logout here only sends the request and clears no
 * stored user data.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PersonalInfoModel {

    public int getUid() {
        return UserPrefsHelper.getUid();
    }

    public Observable<BaseRsp> logout() {
        return RetrofitManager.getInstance().create(ApiService.class).logout();
    }

    public Observable<BaseRsp2<String>> userIcUpload(RequestBody requestBody) {
        return RetrofitManager.getInstance().create(ApiService.class).userIcUpload(requestBody);
    }

    public void setUserIcUrl(String url) {
        UserPrefsHelper.setUserIcUrl(url);
    }
}
