/*
 * Butter Knife binding that finds the RecyclerView frag_info_list_rv in the inflated layout and
 * stores it in the fragment's mFragInfoListRv, then clears that field and its own reference on
 * unbind.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class InfoListFragment_ViewBinding implements Unbinder {
    private InfoListFragment target;

    @UiThread
    public InfoListFragment_ViewBinding(InfoListFragment target, View source) {
        this.target = target;
        target.mFragInfoListRv = Utils.findRequiredViewAsType(source, R.id.frag_info_list_rv, "field 'mFragInfoListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding instance can be
        // unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mFragInfoListRv = null;
        }
    }
}
