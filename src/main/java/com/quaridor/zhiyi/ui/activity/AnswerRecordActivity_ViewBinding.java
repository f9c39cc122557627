/*
 * Wires AnswerRecordActivity's @BindView fields and its back arrow click to the layout. The
 * constructor looks up each view by id, stores it in the activity and sends back arrow clicks to
 * onViewClicked. unbind detaches the listener and nulls the fields.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AnswerRecordActivity_ViewBinding implements Unbinder {
  private AnswerRecordActivity target;

  private View mBarTitleIvLeftView;

  @UiThread
  public AnswerRecordActivity_ViewBinding(final AnswerRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    // Kept here only so unbind can remove the click listener.
    mBarTitleIvLeftView = view;
    // The debouncing listener ignores rapid repeat taps on the back arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActSearchRv = Utils.findRequiredViewAsType(source, R.id.act_search_rv, "field 'mActSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerRecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActSearchRv = null;

    mBarTitleIvLeftView.setOnClickListener(null);
    mBarTitleIvLeftView = null;
  }
}
