/*
 * Fetches, for one bank id, either its section list or its preview questions from
 * SectionChoiceModel, subscribes through the inherited observe helper and BaseObserver, and hands
 * each response's data straight to the matching view setter. The two requests are independent and
 * share only the model instance.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.SectionChoiceContract;
import com.quaridor.zhiyi.mvp.model.SectionChoiceModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo2;

import java.util.ArrayList;
import java.util.List;

public class SectionChoicePresenter extends BasePresenter<SectionChoiceContract.View> implements SectionChoiceContract.Presenter{
    private SectionChoiceModel mSectionChoiceModel = new SectionChoiceModel();


    @Override
    public void getSectionList(int bankId) {
        observe(mSectionChoiceModel.getSectionList(bankId)).subscribe(new BaseObserver<BaseRsp2<List<SectionInfo2>>>(mView) {
            @Override
            public void onNext(BaseRsp2<List<SectionInfo2>> listBaseRsp) {
                // The data is passed on exactly as returned, including null or an empty list;
                // nothing is filtered here.
                List<SectionInfo2> data = listBaseRsp.getData();
                mView.setData(data);
            }
        });
    }

    @Override
    public void getPreviewList(int bankId) {
        observe(mSectionChoiceModel.getPreviewList(bankId)).subscribe(new BaseObserver<BaseRsp2<List<QuestionInfo2>>>(mView) {
            @Override
            public void onNext(BaseRsp2<List<QuestionInfo2>> baseRsp) {
                List<QuestionInfo2> list = baseRsp.getData();
                // The cast succeeds only when the deserialized list is an ArrayList, the type
                // setPreviewData expects.
                mView.setPreviewData((ArrayList<QuestionInfo2>) list);
            }
        });
    }
}
