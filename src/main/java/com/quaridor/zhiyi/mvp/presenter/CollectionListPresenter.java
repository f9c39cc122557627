/*
 * Loads the user's favourited questions for the collection list and removes one on request.
 * Removal reuses PracticeAnswerModel's cancel call. It reports back the list position the view
 * passed in, so the view decides which row to drop.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.CollectionListContract;
import com.quaridor.zhiyi.mvp.model.CollectionListModel;
import com.quaridor.zhiyi.mvp.model.PracticeAnswerModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.util.List;

public class CollectionListPresenter extends BasePresenter<CollectionListContract.View> implements CollectionListContract.Presenter {

    private CollectionListModel mCollectionListModel;

    public CollectionListPresenter(){
        this.mCollectionListModel = new CollectionListModel();
    }

    public void getCollectionList(){

        mView.showLoading();

        String bankId = String.valueOf(MmkvUtil.getInstance().getInt("sp_selected_test_bank_id",-1));

        // The loading indicator is dismissed before the list is shown. The response's data list
        // reaches the view unchanged.
        observe(mCollectionListModel.getCollectQuestionInfos()).subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
            @Override
            public void onNext(BaseRsp2<List<QuestionInfo2>> baseRsp) {
                List<QuestionInfo2> collectionList = baseRsp.getData();
                mView.dismissLoading();
                mView.showCollectionList(collectionList);
            }
        });

    }

    /**
     * Deletes the favourite on the server with the practice screen's call; the row goes only then.
     */
    public void deleteCollection(int id, final int position) {
        mView.showLoading();
        // position is final so the anonymous observer can capture it. super.onNext runs before the
        // view is told, keeping the base observer's success handling.
        observeBoolean(new PracticeAnswerModel().cancelCollection(id)).subscribe(new BaseObserver<Boolean>(mView) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                mView.deleteCollectionSuccess(position);
            }
        });
    }
}
