/*
 * Binds the SearchActivity layout by filling the activity's title, keyword, search and list
 * fields. Clicks on the left title image and on the search text go to onViewClicked through
 * debouncing listeners. Those two views are also kept in private fields so that unbind can remove
 * their listeners after clearing the activity's fields. A second unbind throws.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0900d8;

  private View view7f0900b3;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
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
    // The keyword EditText and the RecyclerView get no listener; the activity reads the text and
    // sets up the list itself.
    target.mActSearchEtKeywords = Utils.findRequiredViewAsType(source, R.id.act_search_et_keywords, "field 'mActSearchEtKeywords'", EditText.class);
    // The search text is both a field and a click target, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.act_search_tv_search, "field 'mActSearchTvSearch' and method 'onViewClicked'");
    target.mActSearchTvSearch = Utils.castView(view, R.id.act_search_tv_search, "field 'mActSearchTvSearch'", TextView.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActSearchRv = Utils.findRequiredViewAsType(source, R.id.act_search_rv, "field 'mActSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The null check on target is the only guard, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActSearchEtKeywords = null;
    target.mActSearchTvSearch = null;
    target.mActSearchRv = null;

    // Each listener is cleared before its view reference is dropped, since the listener captures
    // the activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
