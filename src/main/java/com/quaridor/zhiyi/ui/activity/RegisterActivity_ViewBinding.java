/*
 * Connects RegisterActivity's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each of the twelve views by id and stores it in the matching
 * field of the target, using the ButterKnife Utils helpers, which fail on a missing or wrongly
 * typed view. The five clickable views are also kept here so unbind can detach their listeners.
 * unbind may run only once and clears every field the constructor set.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.VerifyButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * These five views are held only so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View barTitleIvLeftView;
  private View verifyCodeButtonView;
  private View agreeButtonView;
  private View immediatelyButtonView;
  private View agreementTextView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType wherever the view
    // also needs a click listener, because the untyped View is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // Every clickable view routes to the single onViewClicked, which dispatches on the view id.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call, and nothing else is
    // kept for them.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    target.mActRegisterEtMobile = Utils.findRequiredViewAsType(source, R.id.act_register_et_mobile, "field 'mActRegisterEtMobile'", EditText.class);
    target.mActRegisterEtSms = Utils.findRequiredViewAsType(source, R.id.act_register_et_sms, "field 'mActRegisterEtSms'", EditText.class);
    // The verify button gets the same click route as the others, so the phone checks in
    // onViewClicked run for it as well.
    view = Utils.findRequiredView(source, R.id.act_register_btn_verification_code, "field 'mActRegisterBtnVerificationCode' and method 'onViewClicked'");
    target.mActRegisterBtnVerificationCode = Utils.castView(view, R.id.act_register_btn_verification_code, "field 'mActRegisterBtnVerificationCode'", VerifyButton.class);
    verifyCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields are plain lookups. Their text is read only when the submit button is
    // pressed.
    target.mActRegisterEtPwd = Utils.findRequiredViewAsType(source, R.id.act_register_et_pwd, "field 'mActRegisterEtPwd'", EditText.class);
    target.mActRegisterEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.act_register_et_pwd_confirm, "field 'mActRegisterEtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_register_ib_agree, "field 'mActRegisterIbAgree' and method 'onViewClicked'");
    target.mActRegisterIbAgree = Utils.castView(view, R.id.act_register_ib_agree, "field 'mActRegisterIbAgree'", ImageButton.class);
    agreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_btn_immediately, "field 'mActRegisterBtnImmediately' and method 'onViewClicked'");
    target.mActRegisterBtnImmediately = Utils.castView(view, R.id.act_register_btn_immediately, "field 'mActRegisterBtnImmediately'", Button.class);
    immediatelyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The read-hint text is bound only so reset mode can hide it, while the agreement text beside
    // it is also clickable.
    target.mActRegisterTvReadHint = Utils.findRequiredViewAsType(source, R.id.act_register_tv_read_hint, "field 'mActRegisterTvReadHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_register_tv_agreement, "field 'mActRegisterTvAgreement' and method 'onViewClicked'");
    target.mActRegisterTvAgreement = Utils.castView(view, R.id.act_register_tv_agreement, "field 'mActRegisterTvAgreement'", TextView.class);
    agreementTextView = view;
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
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so any later call trips the check
    // above.
    this.target = null;

    // Nulling all twelve fields drops the activity's references to the view tree.
    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleCl = null;
    target.mActRegisterEtMobile = null;
    target.mActRegisterEtSms = null;
    target.mActRegisterBtnVerificationCode = null;
    target.mActRegisterEtPwd = null;
    target.mActRegisterEtPwdConfirm = null;
    target.mActRegisterIbAgree = null;
    target.mActRegisterBtnImmediately = null;
    target.mActRegisterTvReadHint = null;
    target.mActRegisterTvAgreement = null;

    // Listeners are removed so these views no longer reach the activity through the target
    // captured in each anonymous listener.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
    immediatelyButtonView.setOnClickListener(null);
    immediatelyButtonView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}
