/*
 * Binds the profile-edit screen's thirteen view fields into the target activity and sends clicks
 * from five views to its onViewClicked handler. The constructor looks up each required view under
 * the given root, casts the ones that back a field, and keeps the clicked views in its own fields.
 * unbind nulls the activity's fields, detaches the listeners and drops those views. It must be
 * built on the UI thread once the layout is inflated, and it can be unbound at most once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.VerifyButton;

public class PersonalModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second call then throws.
   */
  private PersonalModifyActivity target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  private View barTitleIvLeftView;

  private View barTitleTvRightView;

  private View tvInfoView;

  private View verificationCodeView;

  private View pwdSaveView;

  /**
   * Every lookup must succeed: a missing id or a view of another class throws immediately with the
   * quoted description, so the activity never runs with a null binding.
   */
  @UiThread
  public PersonalModifyActivity_ViewBinding(final PersonalModifyActivity target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are fetched and cast in one step.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mLayoutPersonalModifyEtNewPwd = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_et_new_pwd, "field 'mLayoutPersonalModifyEtNewPwd'", EditText.class);
    target.mLayoutPersonalModifyEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_et_confirm_pwd, "field 'mLayoutPersonalModifyEtConfirmPwd'", EditText.class);
    target.mLayoutPersonalModifyClPwd = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_cl_pwd, "field 'mLayoutPersonalModifyClPwd'", ConstraintLayout.class);
    // A view that is both a field and a click target is fetched as a View, cast for the field, and
    // then given a listener that forwards the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // The debouncing listener drops a quick repeat tap, so one tap on save or send does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_tv_right, "field 'mBarTitleTvRight' and method 'onViewClicked'");
    target.mBarTitleTvRight = Utils.castView(view, R.id.bar_title_tv_right, "field 'mBarTitleTvRight'", TextView.class);
    barTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPersonalModifyLl1 = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_ll_1, "field 'mLayoutPersonalModifyLl1'", LinearLayout.class);
    target.mLayoutPresonalModifyEtInfo = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_et_info, "field 'mLayoutPresonalModifyEtInfo'", EditText.class);
    target.mLayoutPersonalModifyLl2 = Utils.findRequiredViewAsType(source, R.id.layout_personal_modify_ll_2, "field 'mLayoutPersonalModifyLl2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_personal_modify_tv_info, "field 'mLayoutPersonalModifyTvInfo' and method 'onViewClicked'");
    target.mLayoutPersonalModifyTvInfo = Utils.castView(view, R.id.layout_personal_modify_tv_info, "field 'mLayoutPersonalModifyTvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActRegisterEtMobile = Utils.findRequiredViewAsType(source, R.id.act_register_et_mobile, "field 'mActRegisterEtMobile'", EditText.class);
    // Clicks here reach onViewClicked, which checks the mobile number before asking the button to
    // send a code.
    view = Utils.findRequiredView(source, R.id.act_register_btn_verification_code, "field 'mActRegisterBtnVerificationCode' and method 'onViewClicked'");
    target.mActRegisterBtnVerificationCode = Utils.castView(view, R.id.act_register_btn_verification_code, "field 'mActRegisterBtnVerificationCode'", VerifyButton.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActRegisterEtSms = Utils.findRequiredViewAsType(source, R.id.act_register_et_sms, "field 'mActRegisterEtSms'", EditText.class);
    // The save button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.personal_modify_btn_pwd_save, "method 'onViewClicked'");
    pwdSaveView = view;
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
    PersonalModifyActivity target = this.target;
    // Guards against a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws.
    target.mBarTitleTvTitle = null;
    target.mLayoutPersonalModifyEtNewPwd = null;
    target.mLayoutPersonalModifyEtConfirmPwd = null;
    target.mLayoutPersonalModifyClPwd = null;
    target.mBarTitleIvLeft = null;
    target.mBarTitleTvRight = null;
    target.mLayoutPersonalModifyLl1 = null;
    target.mLayoutPresonalModifyEtInfo = null;
    target.mLayoutPersonalModifyLl2 = null;
    target.mLayoutPersonalModifyTvInfo = null;
    target.mActRegisterEtMobile = null;
    target.mActRegisterBtnVerificationCode = null;
    target.mActRegisterEtSms = null;

    // Clearing each listener drops the chain from view to listener to activity before the view
    // reference itself is released.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    barTitleTvRightView.setOnClickListener(null);
    barTitleTvRightView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    pwdSaveView.setOnClickListener(null);
    pwdSaveView = null;
  }
}
