/*
 * Wires AgreementActivity's @BindView fields and @OnClick handler to its layout. The constructor
 * looks up each view by id, stores it in the activity's field and sends clicks on the back arrow
 * and the agree button to onViewClicked. It keeps its own references to the clickable views so
 * that unbind can detach their listeners, null the activity's fields and drop the target.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View mBarTitleIvLeftView;

  private View mBtnAgreeView;

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The text string names the field and method, and ButterKnife puts it in the error it throws
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    // Kept here only so unbind can remove the listener later.
    mBarTitleIvLeftView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActAgreementTv = Utils.findRequiredViewAsType(source, R.id.act_agreement_tv, "field 'mActAgreementTv'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The agree button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    mBtnAgreeView = view;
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
    AgreementActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind fails at the check above.
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActAgreementTv = null;
    target.mLlBottom = null;

    mBarTitleIvLeftView.setOnClickListener(null);
    mBarTitleIvLeftView = null;
    mBtnAgreeView.setOnClickListener(null);
    mBtnAgreeView = null;
  }
}
