package com.quaridor.zhiyi.base;

/**
 * Fragment with a presenter: the presenter is created and attached after the views are bound and
 * before initView(), then initData() runs. Until then mPresenter is null.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewBound() {
        mPresenter = initPresenter();
        mPresenter.attachView(this, this);
        super.onViewBound();
    }
}
