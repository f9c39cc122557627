/*
 * Fetches favorite questions by calling the general question query with the type "favorite", null
 * for the next three arguments and 0 for the last two.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class CollectionListModel {
    public Observable<BaseRsp2<List<QuestionInfo2>>> getCollectQuestionInfos() {
        return RetrofitManager.getInstance().create(ApiService.class).getQuestionInfos("favorite"
                , null, null, null, 0, 0);
    }
}
