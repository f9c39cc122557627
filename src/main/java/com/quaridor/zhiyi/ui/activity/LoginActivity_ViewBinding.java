/*
 * Wires the login screen's views into a LoginActivity and sends their taps to it, using the Butter
 * Knife Unbinder pattern. The constructor looks up each required view by id in the given source
 * view. It stores eleven of them into the activity's fields and attaches a debounced click
 * listener to twelve of them. Every listener calls the single target.onViewClicked(View), so that
 * method must tell the views apart by the view it receives. The views with listeners are also kept
 * here so unbind can detach them, and unbind must be called at most once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  /**
   * Views kept only so unbind can remove the click listeners set on them; each stays non-null from
   * construction until unbind.
   */
  private View barTitleIvLeftView;

  private View actBtnLoginPwdView;

  private View actBtnLoginSmsView;

  private View actLoginBtnVerificationCodeView;

  private View actLoginTvVisibleView;

  private View actLoginBtnImmediatelyView;

  private View actLoginTvRetrievePwdView;

  private View actLoginTvRegisterView;

  private View actLoginIbByWxView;

  private View actLoginIbByQqView;

  private View actLoginIbByWbView;

  private View actLoginTvPrivacyAgreementView;

  /**
   * Must run on the UI thread once the activity's layout is in place. Each findRequiredView or
   * findRequiredViewAsType call throws if the id is absent from source or the view has another
   * type, and the quoted description goes into the message. So a layout change that drops or
   * retypes one of these ids fails here at bind time, not later.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // The anonymous listener captures target, which is why unbind detaches it; the debouncing base
    // class ignores a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text needs no listener, so lookup and cast happen in one step.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_btn_login_pwd, "field 'mActBtnLoginPwd' and method 'onViewClicked'");
    target.mActBtnLoginPwd = Utils.castView(view, R.id.act_btn_login_pwd, "field 'mActBtnLoginPwd'", Button.class);
    actBtnLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_btn_login_sms, "field 'mActBtnLoginSms' and method 'onViewClicked'");
    target.mActBtnLoginSms = Utils.castView(view, R.id.act_btn_login_sms, "field 'mActBtnLoginSms'", Button.class);
    actBtnLoginSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three input fields are bound as fields only, with no click handling attached.
    target.mActLoginEtAccount = Utils.findRequiredViewAsType(source, R.id.act_login_et_account, "field 'mActLoginEtAccount'", EditText.class);
    target.mActLoginEtPwd = Utils.findRequiredViewAsType(source, R.id.act_login_et_pwd, "field 'mActLoginEtPwd'", EditText.class);
    target.mActLoginEtSms = Utils.findRequiredViewAsType(source, R.id.act_login_et_sms, "field 'mActLoginEtSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_btn_verification_code, "field 'mActLoginBtnVerificationCode' and method 'onViewClicked'");
    // Cast to the app's VerifyButton widget, so this layout entry must be that type or binding
    // fails.
    target.mActLoginBtnVerificationCode = Utils.castView(view, R.id.act_login_btn_verification_code, "field 'mActLoginBtnVerificationCode'", VerifyButton.class);
    actLoginBtnVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.act_login_tv_visible, "field 'mActLoginTvVisible' and method 'onViewClicked'");
    target.mActLoginTvVisible = Utils.castView(view, R.id.act_login_tv_visible, "field 'mActLoginTvVisible'", TextView.class);
    actLoginTvVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbPro = Utils.findRequiredViewAsType(source, R.id.cb_pro, "field 'mCbPro'", CheckBox.class);
    // From here on, views are bound for clicks only: the activity gets no field for them, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.act_login_btn_immediately, "method 'onViewClicked'");
    actLoginBtnImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_retrieve_pwd, "method 'onViewClicked'");
    actLoginTvRetrievePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_register, "method 'onViewClicked'");
    actLoginTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_ib_by_wx, "method 'onViewClicked'");
    actLoginIbByWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_ib_by_qq, "method 'onViewClicked'");
    actLoginIbByQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_ib_by_wb, "method 'onViewClicked'");
    actLoginIbByWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_privacy_agreement, "method 'onViewClicked'");
    actLoginTvPrivacyAgreementView = view;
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
    // The field is copied to a local and cleared before any other work, so a repeated call throws
    // instead of nulling fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references into the view tree.
    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActBtnLoginPwd = null;
    target.mActBtnLoginSms = null;
    target.mActLoginEtAccount = null;
    target.mActLoginEtPwd = null;
    target.mActLoginEtSms = null;
    target.mActLoginBtnVerificationCode = null;
    target.mBarTitleCl = null;
    target.mActLoginTvVisible = null;
    target.mCbPro = null;

    // Removing each listener breaks the link from view to activity that the anonymous listeners
    // hold; then the kept view itself is released.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    actBtnLoginPwdView.setOnClickListener(null);
    actBtnLoginPwdView = null;
    actBtnLoginSmsView.setOnClickListener(null);
    actBtnLoginSmsView = null;
    actLoginBtnVerificationCodeView.setOnClickListener(null);
    actLoginBtnVerificationCodeView = null;
    actLoginTvVisibleView.setOnClickListener(null);
    actLoginTvVisibleView = null;
    actLoginBtnImmediatelyView.setOnClickListener(null);
    actLoginBtnImmediatelyView = null;
    actLoginTvRetrievePwdView.setOnClickListener(null);
    actLoginTvRetrievePwdView = null;
    actLoginTvRegisterView.setOnClickListener(null);
    actLoginTvRegisterView = null;
    actLoginIbByWxView.setOnClickListener(null);
    actLoginIbByWxView = null;
    actLoginIbByQqView.setOnClickListener(null);
    actLoginIbByQqView = null;
    actLoginIbByWbView.setOnClickListener(null);
    actLoginIbByWbView = null;
    actLoginTvPrivacyAgreementView.setOnClickListener(null);
    actLoginTvPrivacyAgreementView = null;
  }
}
