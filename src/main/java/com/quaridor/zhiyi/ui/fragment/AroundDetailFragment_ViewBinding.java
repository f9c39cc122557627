/*
 * Finds the around-detail page's list and refresh layout in its view and stores them in the
 * fragment's fields. Either lookup throws, naming the field, if the id is missing or has the wrong
 * view type. Unbind sets both fields back to null and works only once; a second call throws
 * because the target is already cleared.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AroundDetailFragment_ViewBinding implements Unbinder {
  private AroundDetailFragment target;

  @UiThread
  public AroundDetailFragment_ViewBinding(AroundDetailFragment target, View source) {
    this.target = target;

    target.mFragAroundDetailRv = Utils.findRequiredViewAsType(source, R.id.frag_around_detail_rv, "field 'mFragAroundDetailRv'", RecyclerView.class);
    target.mFragAroundDetailRefresh = Utils.findRequiredViewAsType(source, R.id.frag_around_detail_refresh, "field 'mFragAroundDetailRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragAroundDetailRv = null;
    target.mFragAroundDetailRefresh = null;
  }
}
