/*
 * Wires the content TextView of an InfoListAdapter row holder from its item view and clears it
 * again on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class InfoListAdapter$InfoListHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.InfoListHolder target;

  @UiThread
  public InfoListAdapter$InfoListHolder_ViewBinding(InfoListAdapter.InfoListHolder target,
      View source) {
    this.target = target;

    target.mItemInfoListTvContent = Utils.findRequiredViewAsType(source, R.id.item_info_list_tv_content, "field 'mItemInfoListTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAdapter.InfoListHolder target = this.target;
    // A second unbind finds the target already nulled and fails, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemInfoListTvContent = null;
  }
}
