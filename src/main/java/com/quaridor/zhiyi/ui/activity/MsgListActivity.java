/*
 * Shows the user's messages in a vertical RecyclerView under a white title bar with a back arrow.
 * initView sets up the bar and the adapter, and clears the new-message sign on the main screen
 * through ActivityManager. initData asks the presenter for messages, and updateView either fills
 * the adapter or shows an empty hint.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.manager.ActivityManager;
import com.quaridor.zhiyi.mvp.contract.MsgListContract;
import com.quaridor.zhiyi.mvp.model.bean.MsgInfo;
import com.quaridor.zhiyi.mvp.presenter.MsgListPresenter;
import com.quaridor.zhiyi.ui.adapter.MsgListAdapter;

import java.util.List;

public class MsgListActivity extends BaseMvpActivity<MsgListPresenter> implements MsgListContract.View {

    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_msg_list_rv)
    RecyclerView mActMsgListRv;
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;

    private MsgListAdapter mMsgListAdapter;

    @Override
    public MsgListPresenter initPresenter() {
        return new MsgListPresenter();
    }

    @Override
    protected void initView() {
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setText(R.string.msg_list);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mActMsgListRv.setLayoutManager(layoutManager);
        mMsgListAdapter = new MsgListAdapter(this);
        mActMsgListRv.setAdapter(mMsgListAdapter);

        //隐藏主页的新消息提示
        ActivityManager.getInstance().mainActivityShowMsgSign(false);
    }

    @Override
    protected void initData() {
        mPresenter.getMsgList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_msg_list;
    }

    @Override
    public void updateView(List<MsgInfo> infoList) {
        // A null or empty list only shows the hint; the adapter keeps whatever it held before.
        if (infoList == null || infoList.isEmpty()) {
            showMsg(R.string.list_empty_hint);
        } else {
            mMsgListAdapter.setData(infoList);
        }
    }

    /**
     * The back arrow behaves like the system back key.
     */
    @OnClick(R.id.bar_title_iv_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
