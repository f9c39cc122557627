/*
 * Dialog fragment with its own presenter. Each call to onCreateView inflates and binds a new view,
 * creates and attaches a new presenter, and then runs the two init hooks. onDestroyView releases
 * the bindings and dismisses the loading dialog. Loading and messages are passed on to the host
 * activity when it implements IBaseView and are dropped otherwise, so the dialog never owns a
 * loading dialog of its own.
 */
package com.quaridor.zhiyi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;

/**
 * Dialog fragment with a presenter. After the views are bound and the presenter is attached,
 * initData() runs before initView(), each once per view.
 */
public abstract class BaseMvpDialogFragment<P extends BasePresenter> extends RxDialogFragment implements IBaseView {

    protected P mPresenter;

    private Unbinder mUnbinder;

    public abstract P initPresenter();

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the dialog framework places the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A new presenter replaces the previous one each time the view is recreated.
        mPresenter = initPresenter();
        // The fragment is passed as both the view and the lifecycle provider, so presenter request
        // chains end with this fragment's lifecycle.
        mPresenter.attachView(this, this);
        initData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        super.onDestroyView();
        // The null check lets onDestroyView run without a bound view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Loading and messages are shown by the host screen (a BaseActivity).
     */
    @Override
    public void showLoading() {
        // A null or non-IBaseView host means the loading request is ignored.
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).dismissLoading();
        }
    }

    @Override
    public void showMsg(int resId) {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showMsg(resId);
        }
    }

    @Override
    public void showMsg(String msg) {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showMsg(msg);
        }
    }
}
