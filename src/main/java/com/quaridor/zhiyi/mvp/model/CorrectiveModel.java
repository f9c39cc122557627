/*
 * Sends a question correction report whose request body the caller has already built, passing it
 * unchanged to ApiService.questionCorrective and returning the request Observable.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CorrectiveModel  {
    public Observable<BaseRsp> questionCorrective(RequestBody questionCorrectiveParam) {
        return RetrofitManager.getInstance()
                .create(ApiService.class).questionCorrective(questionCorrectiveParam);
    }
}
