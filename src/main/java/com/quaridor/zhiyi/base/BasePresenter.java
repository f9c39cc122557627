package com.quaridor.zhiyi.base;

import com.quaridor.zhiyi.base.rx.BaseFunc;
import com.quaridor.zhiyi.base.rx.BaseFuncBoolean;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the view and its lifecycle. The view stays set after the screen is
 * destroyed, so late callbacks of unbound chains still find it.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    protected LifecycleProvider<?> lifecycleProvider;

    public void attachView(V view, LifecycleProvider<?> provider) {
        this.mView = view;
        this.lifecycleProvider = provider;
    }

    /**
     * Requests run on io and answer on the main thread, end with the screen, and a status other
     * than 1200 becomes a BaseException.
     */
    protected <T extends BaseRsp> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<T>bindToLifecycle())
                .flatMap(new BaseFunc<T>());
    }

    /**
     * Like observe, but emits only true on success.
     */
    protected <T extends BaseRsp> Observable<Boolean> observeBoolean(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<T>bindToLifecycle())
                .flatMap(new BaseFuncBoolean<T>());
    }
}
