/*
 * Loads one question bank's answer records and gives them to the view, with the loading indicator
 * shown until the request succeeds.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.AnswerRecordContract;
import com.quaridor.zhiyi.mvp.model.AnswerRecordModel;
import com.quaridor.zhiyi.mvp.model.bean.AnswerRecordInfo;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;

import java.util.List;

public class AnswerRecordPresenter extends BasePresenter<AnswerRecordContract.View> implements AnswerRecordContract.Presenter {

    private AnswerRecordModel mAnswerRecordModel;

    public AnswerRecordPresenter() {
        mAnswerRecordModel = new AnswerRecordModel();
    }

    @Override
    public void getAnswerRecordList(int bankId, boolean isExam) {
        mView.showLoading();
        // bankId and isExam go to the model unchanged. On success the list in the response's data
        // field is passed to the view as received, with no filtering.
        observe(mAnswerRecordModel.getAnswerRecordList(bankId, isExam)).subscribe(new BaseObserver<BaseRsp2<List<AnswerRecordInfo>>>(mView) {
            @Override
            public void onNext(BaseRsp2<List<AnswerRecordInfo>> answerRecordInfos) {
                List<AnswerRecordInfo> answerRecordInfoList = answerRecordInfos.getData();
                mView.dismissLoading();
                mView.setAnswerRecordList(answerRecordInfoList);
            }
        });
    }
}
