/*
 * Sends a question correction report as a multipart form. Type and content are always sent, and an
 * image file and a phone number are added only when present. The view is told when the request
 * succeeds.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.mvp.contract.CorrectiveContract;
import com.quaridor.zhiyi.mvp.model.CorrectiveModel;
import com.quaridor.zhiyi.utils.FileUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CorrectivePresenter extends BasePresenter<CorrectiveContract.View> implements CorrectiveContract.Presenter {

    private CorrectiveModel mCorrectiveModel;

    public CorrectivePresenter(){
        this.mCorrectiveModel = new CorrectiveModel();
    }

    @Override
    public void submit(String imagePath, String type, String content, String phone) {
        mView.showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM sets the multipart/form-data type that mixed text fields and file parts need.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("content", content);
        // The file part is added only for a non-empty path. Its name comes from the path, and its
        // media type is "image/*".
        if (imagePath != null && !imagePath.isEmpty()){
            File file = new File(imagePath);
            builder.addFormDataPart("file", FileUtil.getFileName(imagePath), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // A null or empty phone leaves the telephone field out instead of sending an empty value.
        if (phone != null && !phone.isEmpty()){
            builder.addFormDataPart("telephone", phone);
        }
        MultipartBody requestBody = builder.build();
        // The raw BaseObserver receives Object, so the response value is ignored and only success
        // is signalled.
        observeBoolean(mCorrectiveModel.questionCorrective(requestBody)).subscribe(new BaseObserver(mView) {
            @Override
            public void onNext(Object o) {
                mView.submitSuccess();
            }
        });
    }
}
