/*
 * Sends user feedback by passing a request body built by the caller to
 * ApiService.suggestionFeedback and returning the request Observable.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class FeedbackModel  {
    public Observable<BaseRsp> feedback(RequestBody requestBody) {
        return RetrofitManager.getInstance()
                .create(ApiService.class).suggestionFeedback(requestBody);
    }
}
