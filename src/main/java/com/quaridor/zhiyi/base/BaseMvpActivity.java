package com.quaridor.zhiyi.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Activity with a presenter: the presenter is created and attached before initView(), then
 * initData() runs. It is kept after onDestroy, so subclasses can still release it there.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        mPresenter.attachView(this, this);
        initView();
        initData();
    }
}
