/*
 * Fragment base. onCreateView inflates and binds the layout and then calls onViewBound, which
 * subclasses may extend. onDestroyView releases the bindings. The four IBaseView calls are passed
 * on to the host activity when it implements IBaseView; otherwise, or when the fragment is
 * detached, they do nothing. Because the host owns the single loading dialog, any fragment on that
 * host can show or dismiss it.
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

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment base: inflates getLayoutId(), binds the views, then runs initView() and initData().
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can drop the view references the fragment
        // still holds.
        mUnbinder = ButterKnife.bind(this, view);
        onViewBound();
        return view;
    }

    /**
     * Runs once the views are bound; BaseMvpFragment creates its presenter here first.
     */
    protected void onViewBound() {
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // This dismisses the host's dialog, even if another fragment of the same host asked for
        // it.
        dismissLoading();
        super.onDestroyView();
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
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so the call is simply dropped.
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
