/*
 * Handles logout and avatar upload for the personal info screen. uploadIc works in stages: it
 * scales the picked image and saves it as a PNG on an IO thread, posts the saved file with the
 * user id as a multipart form, then stores the returned value in the model and has the view
 * refresh the avatar. Logout ends in the same view callback whether the request succeeds or fails.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.graphics.Bitmap;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.base.rx.BaseObserver;
import com.quaridor.zhiyi.common.AppPathConfig;
import com.quaridor.zhiyi.mvp.contract.PersonalInfoContract;
import com.quaridor.zhiyi.mvp.model.PersonalInfoModel;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.utils.BitmapUtil;
import com.quaridor.zhiyi.utils.FileUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {

    private PersonalInfoModel mPersonalInfoModel = new PersonalInfoModel();

    @Override
    public void logout() {
        mView.showLoading();
        observe(mPersonalInfoModel.logout()).subscribe(new BaseObserver<BaseRsp>(mView) {
            @Override
            public void onNext(BaseRsp baseRsp) {
                mView.logoutSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // The shared error handling runs first, and then the view's logout path runs
                // anyway, so a failed request still logs the user out locally.
                super.onError(e);
                mView.logoutSuccess();
            }
        });
    }

    @Override
    public void uploadIc(final String originPath) {
        mView.showLoading();
        // The scaling and the upload both run on IO threads. The result arrives on the main
        // thread, bound to the view's lifecycle, and an exception thrown in any stage ends the
        // chain in BaseObserver's onError.
        Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> emitter) throws Exception {
                String fileName = FileUtil.getFileName(originPath);
                // The scaled copy keeps the original file name but is saved in the head-photo cut
                // folder, so the picked file is left in place unless it already lives there.
                String savePath = AppPathConfig.APP_USER_HEAD_PHOTO_CUT_SAVE_PATH + fileName;
                // 360 and 360 are the target bounds given to BitmapUtil, and 80 is the quality
                // argument for the PNG save.
                Bitmap compressedBmp = BitmapUtil.getSameScaleBitmap(originPath, 360, 360);
                BitmapUtil.saveBmpToPng(compressedBmp, savePath, 80);
                emitter.onSuccess(savePath);
            }
        }).subscribeOn(Schedulers.io()).flatMapObservable(new Function<String, ObservableSource<BaseRsp2<String>>>() {
            @Override
            public ObservableSource<BaseRsp2<String>> apply(String filePath) throws Exception {
                File file = new File(filePath);
                String fileName = FileUtil.getFileName(filePath);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The form carries the user id from the model and the scaled image as the file
                // part.
                builder.addFormDataPart("id", String.valueOf(mPersonalInfoModel.getUid()));
                builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/*"), file));
                MultipartBody body = builder.build();
                return mPersonalInfoModel.userIcUpload(body);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseObserver<BaseRsp2<String>>(mView) {
            @Override
            public void onNext(BaseRsp2<String> baseRsp) {
                // The response data is stored as the user's avatar URL before the view is asked to
                // show it.
                mPersonalInfoModel.setUserIcUrl(baseRsp.getData());
                mView.updateUserIc();
            }
        });

    }
}
