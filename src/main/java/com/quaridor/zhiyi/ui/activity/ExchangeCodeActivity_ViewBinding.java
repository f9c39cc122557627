/*
 * Wires the exchange-code screen's views into its activity. The constructor finds the title bar
 * icon, the title text and the code input by id and stores them in the activity's fields. It also
 * routes clicks on the back icon, the paste text and the confirm button to the activity's single
 * onViewClicked handler. unbind reverses this once, nulling those fields and detaching every
 * listener.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  /**
   * Each clickable view is kept in one of these three fields so unbind can detach its listener
   * without another lookup.
   */
  private View view7f0900d8;

  private View view7f090063;

  private View view7f090061;

  @UiThread
  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string says what the view is for and appears in the error raised when the id
    // is missing from the layout, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    // Every listener forwards to the same handler, which tells the buttons apart by view id; the
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActExchangeCodeEtCode = Utils.findRequiredViewAsType(source, R.id.act_exchange_code_et_code, "field 'mActExchangeCodeEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_exchange_code_tv_paste, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_exchange_code_btn_confirm, "method 'onViewClicked'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    // Clearing the target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActExchangeCodeEtCode = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
