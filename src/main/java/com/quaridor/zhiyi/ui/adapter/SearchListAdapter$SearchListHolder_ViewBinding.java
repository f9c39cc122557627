/*
 * Binds the question text and correct-answer TextViews of a SearchListAdapter row to its holder
 * and clears them on unbind. The constructor fills the holder fields before the holder can show
 * data. Unbind drops the holder reference first, so it can run only once.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class SearchListAdapter$SearchListHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.SearchListHolder target;

  @UiThread
  public SearchListAdapter$SearchListHolder_ViewBinding(SearchListAdapter.SearchListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.mItemSearchListTvContent = Utils.findRequiredViewAsType(source, R.id.item_search_list_tv_content, "field 'mItemSearchListTvContent'", TextView.class);
    target.mItemSearchListTvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.item_search_list_tv_correct_answer, "field 'mItemSearchListTvCorrectAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.SearchListHolder target = this.target;
    // Fails on a second call, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemSearchListTvContent = null;
    target.mItemSearchListTvCorrectAnswer = null;
  }
}
