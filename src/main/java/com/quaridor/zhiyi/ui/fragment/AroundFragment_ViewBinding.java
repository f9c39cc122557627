/*
 * Looks up the three views that AroundFragment's fields need in the given root view and assigns
 * them. unbind clears those fields again.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.CustomViewPager;

public class AroundFragment_ViewBinding implements Unbinder {
  private AroundFragment target;

  @UiThread
  public AroundFragment_ViewBinding(AroundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mFragAroundTab = Utils.findRequiredViewAsType(source, R.id.frag_around_tab, "field 'mFragAroundTab'", TabLayout.class);
    target.mFragAroundVp = Utils.findRequiredViewAsType(source, R.id.frag_around_vp, "field 'mFragAroundVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundFragment target = this.target;
    // A second unbind is refused, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleTvTitle = null;
    target.mFragAroundTab = null;
    target.mFragAroundVp = null;
  }
}
