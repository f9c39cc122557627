/*
 * Shows a titled screen whose tab strip and swipeable pages are both driven by one
 * AroundPageAdapter. initView sets the title, attaches the adapter to the pager and then links the
 * tabs to that pager.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseFragment;
import com.quaridor.zhiyi.ui.adapter.AroundPageAdapter;
import com.quaridor.zhiyi.widgets.CustomViewPager;

public class AroundFragment extends BaseFragment {

    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.frag_around_tab)
    TabLayout mFragAroundTab;
    @BindView(R.id.frag_around_vp)
    CustomViewPager mFragAroundVp;

    private AroundPageAdapter mAroundPageAdapter;

    public static AroundFragment newInstance() {
        return new AroundFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_around;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.home_around_bar);

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mAroundPageAdapter = new AroundPageAdapter(getContext(), getChildFragmentManager());

        mFragAroundVp.setAdapter(mAroundPageAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        mFragAroundVp.setOffscreenPageLimit(3);
        // Must follow setAdapter, because the tabs are taken from the pager's adapter at this
        // point.
        mFragAroundTab.setupWithViewPager(mFragAroundVp);
    }
}
