/*
 * Binds the message list screen's title bar and RecyclerView into MsgListActivity and sends
 * back-arrow taps to its no-argument onViewClicked. The constructor throws if any required id is
 * missing or has the wrong type. unbind clears the four fields and the arrow's listener and may be
 * called only once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View barTitleIvLeftView;

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity method takes no argument.
        target.onViewClicked();
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    target.mActMsgListRv = Utils.findRequiredViewAsType(source, R.id.act_msg_list_rv, "field 'mActMsgListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than touch the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleCl = null;
    target.mActMsgListRv = null;

    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
  }
}
