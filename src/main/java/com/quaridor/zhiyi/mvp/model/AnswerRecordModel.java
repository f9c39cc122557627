package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class AnswerRecordModel {

    /**
     * isCurrByDay picks the endpoint: true fetches exam records, false fetches operation records.
     * useType is passed to either one unchanged.
     */
    public Observable<BaseRsp2<List<AnswerRecordInfo>>> getAnswerRecordList(int useType, boolean isCurrByDay) {
        Observable ob;
        if (isCurrByDay) ob = RetrofitManager.getInstance().create(ApiService.class).getExamRecordList(useType);
        else ob = RetrofitManager.getInstance().create(ApiService.class).getOperationRecordList(useType);
        return ob;
    }
}
