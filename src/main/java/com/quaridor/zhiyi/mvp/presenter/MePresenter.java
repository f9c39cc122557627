/*
 * Reads the avatar URL and the nickname from MeModel on the calling thread and passes both to the
 * view in one call.
 */
package com.quaridor.zhiyi.mvp.presenter;

import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.mvp.contract.MeContract;
import com.quaridor.zhiyi.mvp.model.MeModel;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    private MeModel mMeModel = new MeModel();

    @Override
    public void getUserInfo() {
        String icUrl = mMeModel.getIcUrl();
        String nickName = mMeModel.getNickName();
        mView.showUserInfo(icUrl, nickName);
    }
}
