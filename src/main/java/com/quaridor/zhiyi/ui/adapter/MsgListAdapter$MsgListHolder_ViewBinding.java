/*
 * Looks up the four TextViews of a MsgListAdapter row (time, title, detail and copy) in the row
 * view and assigns them to the holder, then nulls them all on unbind. Lookup is by resource id and
 * type, so a layout that lacks one of these ids, or holds another view type there, fails when the
 * holder is built.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class MsgListAdapter$MsgListHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MsgListHolder target;

  @UiThread
  public MsgListAdapter$MsgListHolder_ViewBinding(MsgListAdapter.MsgListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing, rather than leaving
    // the field null.
    target.mItemMsgListTvTime = Utils.findRequiredViewAsType(source, R.id.item_msg_list_tv_time, "field 'mItemMsgListTvTime'", TextView.class);
    target.mItemMsgListTvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_list_tv_title, "field 'mItemMsgListTvTitle'", TextView.class);
    target.mItemMsgListTvDetail = Utils.findRequiredViewAsType(source, R.id.item_msg_list_tv_detail, "field 'mItemMsgListTvDetail'", TextView.class);
    target.mItemMsgListTvCopy = Utils.findRequiredViewAsType(source, R.id.item_msg_list_tv_copy, "field 'mItemMsgListTvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdapter.MsgListHolder target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMsgListTvTime = null;
    target.mItemMsgListTvTitle = null;
    target.mItemMsgListTvDetail = null;
    target.mItemMsgListTvCopy = null;
  }
}
