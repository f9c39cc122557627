/*
 * Shows one tab's items in a two-column grid with pull-to-refresh. The tab title is read from the
 * arguments and sent to the presenter both on first load and on each refresh. The presenter
 * answers through one of the update methods, each of which stops the refresh spinner and gives its
 * list to the adapter, or through the failure method, which only stops the spinner. initData uses
 * the title that initView reads, so initView must run first. Tapping an item opens either a
 * browser page or the buy screen, depending on the item's type.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpFragment;
import com.quaridor.zhiyi.mvp.contract.AroundDetailContract;
import com.quaridor.zhiyi.mvp.model.bean.GoodListInfo;
import com.quaridor.zhiyi.mvp.model.bean.PurchasedBankList;
import com.quaridor.zhiyi.mvp.presenter.AroundDetailPresenter;
import com.quaridor.zhiyi.ui.activity.BrowserActivity;
import com.quaridor.zhiyi.ui.activity.BuyActivity;
import com.quaridor.zhiyi.ui.adapter.AroundDetailAdapter;
import com.quaridor.zhiyi.utils.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AroundDetailFragment extends BaseMvpFragment<AroundDetailPresenter> implements AroundDetailContract.View {

    @BindView(R.id.frag_around_detail_rv)
    RecyclerView mFragAroundDetailRv;

    @BindView(R.id.frag_around_detail_refresh)
    SmartRefreshLayout mFragAroundDetailRefresh;

    private String tabTitle;
    private AroundDetailAdapter mAroundDetailAdapter;

    /**
     * The title is kept in the arguments so it can be read back in initView.
     */
    public static AroundDetailFragment getInstance(String title) {
        AroundDetailFragment aroundDetailFragment = new AroundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_title", title);
        aroundDetailFragment.setArguments(bundle);
        return aroundDetailFragment;
    }

    @Override
    public AroundDetailPresenter initPresenter() {
        return new AroundDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_around_detail;
    }

    @Override
    protected void initView() {
        // An empty string is used when no title was given.
        tabTitle = getArguments().getString("tab_title", "");

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mAroundDetailAdapter = new AroundDetailAdapter(getContext(), tabTitle);
        mAroundDetailAdapter.setOnItemViewClickListener(info -> {
            // Types 2 and 3 open the item's link in the in-app browser. Every other type opens the
            // buy screen with the item passed as a parcel.
            if (info.getType() == 3 || info.getType() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("key_web_view_url", info.getLink());
                AppUtil.startActivity(getContext(), BrowserActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_payment_info", info);
                AppUtil.startActivity(getContext(), BuyActivity.class, bundle);
            }
        });

        // Uses a transparent horizontal divider only as vertical spacing between rows.
        mFragAroundDetailRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.transparent))
                .size(getResources().getDimensionPixelSize(R.dimen.item_around_detail_divider))
                .build());
        mFragAroundDetailRv.setLayoutManager(layoutManager);
        mFragAroundDetailRv.setAdapter(mAroundDetailAdapter);

        // A refresh reloads the same title. The spinner stops in whichever update or failure
        // callback arrives.
        mFragAroundDetailRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getInfos(getContext(), tabTitle);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getInfos(getContext(), tabTitle);
    }

    @Override
    public void updateTestBankInfos(List<PurchasedBankList.PurchasedBankInfo> infos) {
        // Stops the spinner before the new list is shown.
        mFragAroundDetailRefresh.finishRefresh();
        mAroundDetailAdapter.setTestBankInfos(infos);
    }

    @Override
    public void updateScorecardInfos(List<GoodListInfo> infos) {
        mFragAroundDetailRefresh.finishRefresh();
        mAroundDetailAdapter.setScorecardInfos(infos);
    }

    @Override
    public void updateBeautyGoodInfos(List<GoodListInfo> infos) {
        mFragAroundDetailRefresh.finishRefresh();
        // Beauty and library goods both go through setGoodInfos.
        mAroundDetailAdapter.setGoodInfos(infos);
    }

    @Override
    public void updateLibraryGoodInfos(List<GoodListInfo> infos) {
        mFragAroundDetailRefresh.finishRefresh();
        mAroundDetailAdapter.setGoodInfos(infos);
    }

    @Override
    public void updateInfosFailed() {
        // On failure the spinner stops and the list already shown is left as it is.
        mFragAroundDetailRefresh.finishRefresh();
    }
}
