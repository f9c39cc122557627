/*
 * Butter Knife binding for an answer-card row holder. It finds the required index text view and
 * assigns it to the holder, and unbind clears that field.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AnswerCardAdapter$AnswerCardHolder_ViewBinding implements Unbinder {
  private AnswerCardAdapter.AnswerCardHolder target;

  @UiThread
  public AnswerCardAdapter$AnswerCardHolder_ViewBinding(AnswerCardAdapter.AnswerCardHolder target,
      View source) {
    this.target = target;

    target.mItemAnswerCardTvIndex = Utils.findRequiredViewAsType(source, R.id.item_answer_card_tv_index, "field 'mItemAnswerCardTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardAdapter.AnswerCardHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAnswerCardTvIndex = null;
  }
}
