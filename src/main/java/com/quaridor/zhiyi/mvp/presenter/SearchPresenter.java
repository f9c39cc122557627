/*
 * Sends the search text to SearchModel and passes the list of matching questions in the response
 * to the view, showing the loading indicator while the request runs.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.SearchContract;
import com.quaridor.zhiyi.mvp.model.SearchModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View>
        implements SearchContract.Presenter {

    private SearchModel mSearchModel;

    public SearchPresenter() {
        mSearchModel = new SearchModel();
    }

    @Override
    public void searchQuestion(String questionContent) {
        mView.showLoading();

        observe(mSearchModel.getSearchQuestionInfos(questionContent))
                .subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
                    @Override
                    public void onNext(BaseRsp2<List<QuestionInfo2>> rsp) {
                        List<QuestionInfo2> infos = rsp.getData();
                        // The indicator is dismissed before the results are delivered, and the
                        // data list is passed on unchecked, even if it is null or empty.
                        mView.dismissLoading();
                        mView.searchSuccess(infos);
                    }
                });
    }
}
