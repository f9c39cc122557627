package com.quaridor.zhiyi.base;

/**
 * What every screen offers its presenter: a loading indicator and short messages.
 */
public interface IBaseView {

    void showLoading();

    void dismissLoading();

    void showMsg(int resId);

    void showMsg(String msg);
}
