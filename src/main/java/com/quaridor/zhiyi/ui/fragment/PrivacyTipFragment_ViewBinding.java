/*
 * Sends clicks on the dialog's disagree and agree buttons to onViewClicked through debouncing
 * listeners, and finds both buttons as required views. The two views are kept only so unbind can
 * detach their listeners. unbind may be called once.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

/**
 * Sends clicks on the two buttons to onViewClicked; there are no fields to bind.
 */
public class PrivacyTipFragment_ViewBinding implements Unbinder {
  private PrivacyTipFragment target;

  private View viewDisagree;

  private View viewAgree;

  @UiThread
  public PrivacyTipFragment_ViewBinding(final PrivacyTipFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dia_privacy_tip_btn_disagree, "method 'onViewClicked'");
    viewDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dia_privacy_tip_btn_agree, "method 'onViewClicked'");
    viewAgree = view;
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
    // This binder checks and nulls this.target directly, with no local copy, because no fragment
    // fields have to be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDisagree.setOnClickListener(null);
    viewDisagree = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
