/*
 * Builds a multipart form from the feedback text, an optional image and an optional phone number,
 * posts it through FeedbackModel, and tells the view once the server accepts it.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.FeedbackContract;
import com.quaridor.zhiyi.mvp.model.FeedbackModel;
import com.quaridor.zhiyi.utils.FileUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    private FeedbackModel mFeedbackModel = new FeedbackModel();

    @Override
    public void submit(String filePath, String content, String telephone) {
        mView.showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("content", content);
        // The image part is added only for a non-null, non-empty path; OkHttp reads the file when
        // the request body is written, not at this point.
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            builder.addFormDataPart("file", FileUtil.getFileName(filePath), RequestBody.create(MediaType.parse("image/*"), file));
        }
        if (telephone != null && !telephone.isEmpty()) {
            builder.addFormDataPart("telephone", telephone);
        }
        // Every submission carries this fixed type value next to the content.
        builder.addFormDataPart("type", "意见反馈");
        MultipartBody body = builder.build();
        // Only onNext is overridden here, so errors go to BaseObserver, which is given the view.
        observeBoolean(mFeedbackModel.feedback(body)).subscribe(new BaseObserver(mView) {
            @Override
            public void onNext(Object o) {
                mView.submitSuccess();
            }
        });
    }
}
