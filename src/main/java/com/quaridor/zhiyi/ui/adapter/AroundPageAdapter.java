/*
 * Builds one AroundDetailFragment for each entry in the around_tabs array, in array order, and
 * serves them as the pages and titles of a fragment pager.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ui.fragment.AroundDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class AroundPageAdapter extends FragmentPagerAdapter {
    private String[] tabs;
    /**
     * Filled once in the constructor and never changed afterwards, so page position i always maps
     * to tabs[i] and to the fragment made from it.
     */
    private List<AroundDetailFragment> mFragments = new ArrayList<>();

    public AroundPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        tabs = context.getResources().getStringArray(R.array.around_tabs);
        for (String tab : tabs) {
            mFragments.add(AroundDetailFragment.getInstance(tab));
        }
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, which has the same length as the fragment list.
        return tabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

}
