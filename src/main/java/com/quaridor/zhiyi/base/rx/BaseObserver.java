/*
 * Observer that logs each emitted value as JSON and hides the view's loading indicator on
 * completion or error. On error it shows the BaseException message when there is one, and a
 * generic failure string resource otherwise.
 */
package com.quaridor.zhiyi.base.rx;

import com.alibaba.fastjson.JSON;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.utils.Logcat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {

    private IBaseView mIBaseView;

    public BaseObserver(IBaseView view) {
        this.mIBaseView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        Logcat.d(">>>>>>>>>>>1116,t=" + JSON.toJSONString(t));
    }

    @Override
    public void onError(Throwable e) {
        Logcat.d(">>>>>>>>>>>1116,e=" + e.getMessage());
        // A null view is allowed: the error is still logged, but nothing is dismissed or shown.
        if (mIBaseView == null) {
            return;
        }
        mIBaseView.dismissLoading();


        // Only a BaseException, such as the ones the status checks emit, carries a server message;
        // any other throwable falls back to the resource hint.
        if (e instanceof BaseException) {
            BaseException baseException = (BaseException) e;
            Logcat.d(">>>>>>>>>>>1116,e=" + baseException.getMsg());
            mIBaseView.showMsg(baseException.getMsg());
        } else {
            mIBaseView.showMsg(R.string.request_failed_hint);
        }
    }

    @Override
    public void onComplete() {
        Logcat.d(">>>>>>>>>>>1116,");
        if (mIBaseView == null) {
            return;
        }
        mIBaseView.dismissLoading();
    }
}
