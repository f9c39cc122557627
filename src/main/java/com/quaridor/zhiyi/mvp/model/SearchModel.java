/*
 * Passes the keyword unchanged to searchQuestion and returns the resulting Observable with no
 * schedulers applied, so callers pick the threads.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel {
	public SearchModel() {
	}

	public Observable<BaseRsp2<List<QuestionInfo2>>> getSearchQuestionInfos(String keyword) {
		return RetrofitManager.getInstance().create(ApiService.class).searchQuestion(keyword);
	}
}
