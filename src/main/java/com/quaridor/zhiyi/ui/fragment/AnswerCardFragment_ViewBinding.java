/*
 * Fills the answer card dialog's index text and grid fields from its layout and wires the close
 * button to onViewClicked. The click goes through a debouncing listener, which drops repeated
 * clicks that arrive in quick succession. Unbind nulls the fields and detaches the click listener;
 * a second call throws.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AnswerCardFragment_ViewBinding implements Unbinder {
  private AnswerCardFragment target;

  /**
   * Holds the close button so that unbind can remove its click listener.
   */
  private View view7f090132;

  @UiThread
  public AnswerCardFragment_ViewBinding(final AnswerCardFragment target, View source) {
    this.target = target;

    View view;
    target.mFragAnswerCardTvIndex = Utils.findRequiredViewAsType(source, R.id.frag_answer_card_tv_index, "field 'mFragAnswerCardTvIndex'", TextView.class);
    target.mFragAnswerCardRv = Utils.findRequiredViewAsType(source, R.id.frag_answer_card_rv, "field 'mFragAnswerCardRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_answer_card_iv_close, "method 'onViewClicked'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragAnswerCardTvIndex = null;
    target.mFragAnswerCardRv = null;

    // Removing the listener drops its reference to the fragment, so the button no longer holds the
    // fragment.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
