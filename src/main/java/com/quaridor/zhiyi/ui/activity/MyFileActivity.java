/*
 * Lists the user's files and opens one when it is tapped. initData asks the presenter for the
 * list, which arrives in showMyFileInfos and fills the adapter. A tap passes the file's URL to the
 * presenter's downloadAndOpen, and openFile then starts BrowserActivity with the URL and a local
 * file path.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.mvp.contract.MyFileContract;
import com.quaridor.zhiyi.mvp.model.bean.FileList;
import com.quaridor.zhiyi.mvp.presenter.MyFilePresenter;
import com.quaridor.zhiyi.ui.adapter.MyFileAdapter;
import com.quaridor.zhiyi.utils.AppUtil;

import java.util.List;

/**
 * Description：<MyFileActivity>
 * 我的资料
 */
public class MyFileActivity extends BaseMvpActivity<MyFilePresenter> implements MyFileContract.View {

    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.act_my_file_rv)
    RecyclerView mActMyFileRv;
    private MyFileAdapter mMyFileAdapter;

    @Override
    public MyFilePresenter initPresenter() {
        return new MyFilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_file;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.practice_my_file);

        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_arrow_left);

        mActMyFileRv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mActMyFileRv.getItemAnimator()).setChangeDuration(0);
        mMyFileAdapter = new MyFileAdapter(this);
        // The adapter hands back only the URL; downloading and finding the local path are left to
        // the presenter.
        mMyFileAdapter.setOnClickFileListener(fileUrl -> mPresenter.downloadAndOpen(fileUrl));
        mActMyFileRv.setAdapter(mMyFileAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getMyFileInfos();
    }

    @Override
    public void showMyFileInfos(List<FileList.FileInfo> myFileInfos) {
        // A null or empty result only shows a hint and leaves the adapter's current items
        // untouched.
        if (myFileInfos == null || myFileInfos.isEmpty()) {
            showMsg(R.string.file_empty_hint);
        } else {
            mMyFileAdapter.setData(myFileInfos);
        }
    }

    @OnClick(R.id.bar_title_iv_left)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void openFile(String fileUrl, String filePath) {
        Bundle bundle = new Bundle();
        // The URL, an open-file flag set to true and the local path travel to BrowserActivity
        // under these keys.
        bundle.putString("key_web_view_url", fileUrl);
        bundle.putBoolean("key_web_view_is_open_file", true);
        bundle.putString("key_web_view_file_path", filePath);
        AppUtil.startActivity(this, BrowserActivity.class, bundle);
    }

}
