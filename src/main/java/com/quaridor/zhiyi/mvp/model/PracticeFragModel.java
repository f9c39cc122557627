/*
 * Fetches a bank's data by id and submits an answer string wrapped by BaseJsonParam.create. Each
 * method calls create on the RetrofitManager instance and returns the Observable with no
 * schedulers set, so callers pick the threads.
 */
package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.TestBankInfo;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

public class PracticeFragModel {
	public PracticeFragModel() {
	}

	public Observable<BaseRsp2<TestBankInfo>> getTestBankData(int bankId) {
		return RetrofitManager.getInstance().create(ApiService.class)
				.getTestbankData(bankId);
	}

	public Observable<BaseRsp> submitChoiceAnswer(String answerInfo) {
		return RetrofitManager.getInstance().create(ApiService.class).
				submitAnswer(BaseJsonParam.create(answerInfo));

	}
}
