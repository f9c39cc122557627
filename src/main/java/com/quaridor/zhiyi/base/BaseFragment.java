package com.quaridor.zhiyi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment base: inflates getLayoutId(), binds the views, then runs initView() and initData().
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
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
        dismissLoading();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(int resId) {
        if (getContext() != null) {
            ToastUtil.getInstance(getContext()).show(resId);
        }
    }

    @Override
    public void showMsg(String msg) {
        if (getContext() != null) {
            ToastUtil.getInstance(getContext()).show(msg);
        }
    }
}
