/*
 * Connects MyFileActivity's three fields and its back-arrow click handler to the views of its
 * layout. The constructor looks up each view by id, failing if one is missing or has the wrong
 * type, and only the back arrow gets a forwarding listener and a kept reference. unbind clears the
 * fields and that listener and refuses a second call.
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

public class MyFileActivity_ViewBinding implements Unbinder {
  private MyFileActivity target;

  /**
   * Kept so unbind can remove the back arrow's listener.
   */
  private View view7f0900d8;

  @UiThread
  public MyFileActivity_ViewBinding(final MyFileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActMyFileRv = Utils.findRequiredViewAsType(source, R.id.act_my_file_rv, "field 'mActMyFileRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActMyFileRv = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
