/*
 * Shows the user's purchased question banks in a three-column grid and lets them pick one to
 * download or update. initData asks the presenter for the list, which comes back through
 * showMyBankInfos into the adapter, and a bank click reported by the adapter enables the submit
 * button. Submit asks the presenter about the selected bank, and isTestBankDownLoad either closes
 * the screen or offers a download through a dialog. A finished download or update arrives in
 * downloadSuccess, which shows a message and also closes the screen.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.MyBankContract;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.presenter.MyBankPresenter;
import com.quaridor.zhiyi.ui.adapter.MyBankAdapter;
import com.quaridor.zhiyi.utils.DisplayUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;
import com.quaridor.zhiyi.widgets.RecycleViewDivider;

import java.util.List;

/**
 * Description：<MyBankActivity>
 * 我的题库
 */
public class MyBankActivity extends BaseMvpActivity<MyBankPresenter> implements MyBankContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_tv_right)
    TextView mBarTitleTvRight;
    @BindView(R.id.act_my_bank_rv)
    RecyclerView mActMyBankRv;
    @BindView(R.id.act_my_bank_btn_submit)
    Button mActMyBankBtnSubmit;

    private MyBankAdapter mMyBankAdapter;

    @Override
    public MyBankPresenter initPresenter() {
        return new MyBankPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_bank;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.my_bank);

        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mBarTitleTvRight.setVisibility(View.GONE);
        mBarTitleTvRight.setText(R.string.update);

        mActMyBankRv.setLayoutManager(new GridLayoutManager(this,3));
        ((SimpleItemAnimator) mActMyBankRv.getItemAnimator()).setChangeDuration(0);
        // Adds a transparent 5dp divider, converted to pixels for this display's density.
        mActMyBankRv.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, DisplayUtil.dip2px(this, 5), getResources().getColor(R.color.transparent)));
        mMyBankAdapter = new MyBankAdapter(this);
        // The listener takes no argument and only enables submit; nothing in this class disables
        // it again, so after the first bank click submit stays enabled.
        mMyBankAdapter.setOnClickBankListener(() -> mActMyBankBtnSubmit.setEnabled(true));
        mActMyBankRv.setAdapter(mMyBankAdapter);
        // Submit starts disabled so it cannot be pressed before a bank is picked; its branch in
        // onViewClicked depends on a selection existing.
        mActMyBankBtnSubmit.setEnabled(false);
    }

    @Override
    protected void initData() {
        mPresenter.getMyBankInfo();
        // Stores this flag as true each time the screen loads its data.
        MmkvUtil.getInstance().putBoolean("sp_is_have_new_test_bank", true);
    }

    @Override
    public void showMyBankInfos(List<PurchasedBankList.PurchasedBankInfo> purchasedBankInfos) {
        mMyBankAdapter.setData(purchasedBankInfos);
    }

    @Override
    public void isTestBankDownLoad(boolean isDownload, int bankId, String bankName) {
        if (isDownload) { //已经下载
            finish();
        } else {
            // Not yet downloaded: the left button adds no action, and the right one starts the
            // download with isUpdate false, which downloadSuccess turns into the download message
            // rather than the update one.
            CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
            builder.setTitleId(R.string.hint);
            builder.setMessage(getString(R.string.my_bank_download_hint));
            builder.setBtnLeftClickListener(view -> {
            });
            builder.setBtnRightClickListener(view -> mPresenter.downloadBank(bankId, bankName, false));
            builder.create().show();
        }
    }

    @Override
    public void downloadSuccess(boolean isUpdate) {
        // isUpdate false, as the download dialog passes, shows the download message; true shows
        // the update message.
        showMsg(isUpdate ? R.string.my_bank_update_success : R.string.my_bank_download_success);
        finish();
    }

    @OnClick({R.id.bar_title_iv_left, R.id.bar_title_tv_right, R.id.act_my_bank_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.bar_title_tv_right:
                // The update branch checks for a missing selection before asking for confirmation;
                // the confirm button then sends the selected bank's id and name.
                PurchasedBankList.PurchasedBankInfo updateBankInfo = mMyBankAdapter.getSelectedBank();
                if (updateBankInfo == null) { //没有选择题库
                    showMsg(R.string.my_bank_no_selected_hint);
                    return;
                }
                CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
                builder.setTitleId(R.string.hint);
                builder.setMessage(getString(R.string.my_bank_update_hint));
                builder.setBtnLeftClickListener(view12 -> {
                });
                builder.setBtnRightClickListener(view1 -> mPresenter.updateSelectedBank(updateBankInfo.getId(), mMyBankAdapter.getSelectedBank().getName()));
                builder.create().show();
                break;
            case R.id.act_my_bank_btn_submit:
                // Both id and name are read from the bank selected at the moment submit is
                // pressed.
                mPresenter.isTesbBankDownload(mMyBankAdapter.getSelectedBank().getId(), mMyBankAdapter.getSelectedBank().getName());
                break;
        }
    }
}
