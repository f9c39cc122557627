/*
 * Butter Knife binding that writes CollectionListActivity's back icon, title and RecyclerView into
 * its fields, and routes back-icon clicks to onViewClicked through a debounced listener; unbind
 * clears these fields and the listener, once.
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

/**
 * Binds CollectionListActivity's views; only the back icon gets a click listener.
 */
public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  /**
   * Saved so unbind can remove the listener after the activity reference has been cleared.
   */
  private View barTitleIvLeftView;

  @UiThread
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when bar_title_iv_left is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    // The cast fails with the described field name if this id belongs to a view of another type.
    target.mActCollectionListRv = Utils.findRequiredViewAsType(source, R.id.act_collection_list_rv, "field 'mActCollectionListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActCollectionListRv = null;

    // Removing the listener drops the anonymous class that captures the activity.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
  }
}
