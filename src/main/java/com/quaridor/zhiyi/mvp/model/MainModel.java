/*
 * Fetches the purchased test banks and the system configuration, each returned as an Observable
 * from an ApiService created through RetrofitManager. MyBankModel makes the same purchased-bank
 * call.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.model.bean.SysConfigInfo;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class MainModel {
    public Observable<PurchasedBankList> getPurchasedTestBankList() {
        return RetrofitManager.getInstance().create(ApiService.class).getPurchasedTestBankList();
    }

    public Observable<BaseRsp2<SysConfigInfo>> getSysConfig() {
        return RetrofitManager.getInstance().create(ApiService.class).getSysConfig();
    }
}
