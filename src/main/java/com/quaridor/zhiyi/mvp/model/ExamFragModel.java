/*
 * Fetches one test bank's data by id through ApiService.getTestbankData and returns the Observable
 * for the caller to subscribe to.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class ExamFragModel {

    public Observable<BaseRsp2<TestBankInfo>> getTestBankData(int id) {
        return RetrofitManager.getInstance().create(ApiService.class).getTestbankData(id);
    }
}
