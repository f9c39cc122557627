/*
 * Connects the two text views of a CollectionListHolder to an inflated row and later detaches
 * them. The constructor finds the question text view and the correct-answer view by id and stores
 * them in the holder. unbind nulls both fields and the target.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class CollectionListAdapter$CollectionListHolder_ViewBinding implements Unbinder {
  private CollectionListAdapter.CollectionListHolder target;

  @UiThread
  public CollectionListAdapter$CollectionListHolder_ViewBinding(
      CollectionListAdapter.CollectionListHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is not a TextView; the quoted field name goes
    // into the error text.
    target.mItemCollectionListTvContent = Utils.findRequiredViewAsType(source, R.id.item_collection_list_tv_content, "field 'mItemCollectionListTvContent'", TextView.class);
    target.mItemCollectionListTvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.item_collection_list_tv_correct_answer, "field 'mItemCollectionListTvCorrectAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListAdapter.CollectionListHolder target = this.target;
    // unbind works once per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCollectionListTvContent = null;
    target.mItemCollectionListTvCorrectAnswer = null;
  }
}
