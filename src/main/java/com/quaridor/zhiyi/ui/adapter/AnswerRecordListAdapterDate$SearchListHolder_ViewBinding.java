/*
 * Wires the four views of a date row holder by looking each one up by id in the row's view, and
 * later clears them again. The constructor has to run before unbind, and unbind may run only once
 * for each instance.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AnswerRecordListAdapterDate$SearchListHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null out the holder's fields. It is set to null by the first unbind,
   * which is how a second call is caught.
   */
  private AnswerRecordListAdapterDate.SearchListHolder target;

  @UiThread
  public AnswerRecordListAdapterDate$SearchListHolder_ViewBinding(
      AnswerRecordListAdapterDate.SearchListHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id makes it throw, and the quoted field name appears
    // in the message.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerRecordListAdapterDate.SearchListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mRv = null;
    target.mIvArrow = null;
    target.mLlDate = null;
  }
}
