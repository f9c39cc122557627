/*
 * Lets the user enter or paste an exchange code, then passes it to ExchangeCodePresenter for
 * activation. On success the activity shows a toast, sets a stored flag saying a new test bank
 * exists, and closes.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.ExchangeCodeContract;
import com.quaridor.zhiyi.mvp.presenter.ExchangeCodePresenter;
import com.quaridor.zhiyi.utils.ClipboardUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

/**
 * Description：兑换码页面
 */

public class ExchangeCodeActivity extends BaseMvpActivity<ExchangeCodePresenter> implements ExchangeCodeContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_exchange_code_et_code)
    EditText mActExchangeCodeEtCode;

    @Override
    public ExchangeCodePresenter initPresenter() {
        return new ExchangeCodePresenter();
    }

    @Override
    protected void initView() {
        // Only the title and the left back icon are set up; the other bar views keep their layout
        // defaults.
        mBarTitleTvTitle.setText(R.string.me_exchange_code);

        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);
    }

    @OnClick({R.id.bar_title_iv_left, R.id.act_exchange_code_btn_confirm, R.id.act_exchange_code_tv_paste})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.act_exchange_code_btn_confirm://确认按钮
                // The text is passed on as typed, including an empty string; checking it is left
                // to the presenter.
                String code = mActExchangeCodeEtCode.getText().toString();
                mPresenter.activateTestbank(code);
                break;
            case R.id.act_exchange_code_tv_paste://粘贴
                String codeStr = ClipboardUtil.getTextFromClipboard(this, "");
                // Replaces anything already typed with the clipboard text.
                mActExchangeCodeEtCode.setText(codeStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void activateTestbankSuccess() {
        ToastUtil.getInstance(this).show(R.string.exchange_code_activate_success);
        // Stored before finish so that later screens can read the "sp_is_have_new_test_bank" flag.
        MmkvUtil.getInstance().putBoolean("sp_is_have_new_test_bank", true);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exchange_code;
    }
}
