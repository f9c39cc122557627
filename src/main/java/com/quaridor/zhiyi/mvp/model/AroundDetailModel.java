/*
 * Wraps three read-only ApiService calls, each made through the RetrofitManager singleton: test
 * bank info, goods and score cards.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class AroundDetailModel {
    public Observable<PurchasedBankList> getTestBankInfo() {
        return RetrofitManager.getInstance().create(ApiService.class).getTestBankInfo();
    }

    public Observable<BaseRsp2<List<GoodListInfo>>> getGoodsInfo() {
        return RetrofitManager.getInstance().create(ApiService.class).getGoodsInfo();
    }
    /**
     * Shares its response type with getGoodsInfo, so callers tell the two lists apart only by
     * which method they called.
     */
    public Observable<BaseRsp2<List<GoodListInfo>>> getScorecardInfo() {
        return RetrofitManager.getInstance().create(ApiService.class).getScorecardInfo();
    }
}
