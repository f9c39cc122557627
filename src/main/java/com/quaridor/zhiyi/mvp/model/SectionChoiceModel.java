package com.quaridor.zhiyi.mvp.model;

import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;
import com.quaridor.zhiyi.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads a bank's sections and its question preview.
 */
public class SectionChoiceModel extends CollectionListModel {
	public SectionChoiceModel() {
	}

	public Observable<BaseRsp2<List<SectionInfo2>>> getSectionList(int bankId) {
		return RetrofitManager.getInstance().create(ApiService.class).getSectionList(bankId);
	}

	/**
	 * The preview is looked up by bank id alone.
	 */
	public Observable<BaseRsp2<List<QuestionInfo2>>> getPreviewList(int bankId) {
		return RetrofitManager.getInstance().create(ApiService.class).getPreviewList(bankId);
	}
}
