package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class AnswerRecordModel {

    /**
     * isExam picks the endpoint: true fetches exam records, false fetches operation records.
     * bankId is passed to either one unchanged.
     */
    public Observable<BaseRsp2<List<AnswerRecordInfo>>> getAnswerRecordList(int bankId, boolean isExam) {
        Observable ob;
        if (isExam) ob = RetrofitManager.getInstance().create(ApiService.class).getExamRecordList(bankId);
        else ob = RetrofitManager.getInstance().create(ApiService.class).getOperationRecordList(bankId);
        return ob;
    }
}
