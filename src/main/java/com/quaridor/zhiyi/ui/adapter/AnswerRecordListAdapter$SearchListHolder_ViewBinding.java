/*
 * Butter Knife binding for an answer-record row holder. It finds the required mode and time text
 * views and assigns them to the holder, and unbind clears both fields.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AnswerRecordListAdapter$SearchListHolder_ViewBinding implements Unbinder {
  private AnswerRecordListAdapter.SearchListHolder target;

  @UiThread
  public AnswerRecordListAdapter$SearchListHolder_ViewBinding(
      AnswerRecordListAdapter.SearchListHolder target, View source) {
    this.target = target;

    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerRecordListAdapter.SearchListHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMode = null;
    target.mTvTime = null;
  }
}
