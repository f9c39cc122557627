/*
 * Connects the views of the RegisterInfosActivity layout to the activity's fields and routes some
 * clicks back to it. The constructor looks up each required view under the given source, casts it
 * to the field's type and stores it on the target. Five of these views also get a debouncing click
 * listener that forwards to target.onViewClicked, and those five are kept in the private View
 * fields. unbind reverses this: it nulls the target's view fields, detaches each listener and
 * drops the held views. It may run only once after construction.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class RegisterInfosActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private RegisterInfosActivity target;

  /**
   * Holds the bar_title_iv_left view only so unbind can remove its click listener; the other four
   * View fields below do the same for their views.
   */
  private View view7f0900d8;

  private View view7f0900d6;

  private View view7f0900a8;

  private View view7f0900a7;

  private View view7f0900a6;

  @UiThread
  public RegisterInfosActivity_ViewBinding(final RegisterInfosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent under source, so a layout missing any of these views fails here instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; the one lookup result serves both the
    // field and the listener below.
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // call, and they are not kept for unbind.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_title_btn_right, "field 'mBarTitleBtnRight' and method 'onViewClicked'");
    target.mBarTitleBtnRight = Utils.castView(view, R.id.bar_title_btn_right, "field 'mBarTitleBtnRight'", Button.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    target.mActRegisterInfosEtNickname = Utils.findRequiredViewAsType(source, R.id.act_register_infos_et_nickname, "field 'mActRegisterInfosEtNickname'", EditText.class);
    target.mActRegisterInfosEtRealName = Utils.findRequiredViewAsType(source, R.id.act_register_infos_et_real_name, "field 'mActRegisterInfosEtRealName'", EditText.class);
    target.mActRegisterInfosEtGender = Utils.findRequiredViewAsType(source, R.id.act_register_infos_et_gender, "field 'mActRegisterInfosEtGender'", EditText.class);
    // Profile rank, hospital and department share the same onViewClicked as the title bar buttons,
    // so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.act_register_infos_tv_profile_rank, "field 'mActRegisterInfosTvProfileRank' and method 'onViewClicked'");
    target.mActRegisterInfosTvProfileRank = Utils.castView(view, R.id.act_register_infos_tv_profile_rank, "field 'mActRegisterInfosTvProfileRank'", TextView.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_infos_tv_hospital, "field 'mActRegisterInfosTvHospital' and method 'onViewClicked'");
    target.mActRegisterInfosTvHospital = Utils.castView(view, R.id.act_register_infos_tv_hospital, "field 'mActRegisterInfosTvHospital'", TextView.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_infos_tv_department, "field 'mActRegisterInfosTvDepartment' and method 'onViewClicked'");
    target.mActRegisterInfosTvDepartment = Utils.castView(view, R.id.act_register_infos_tv_department, "field 'mActRegisterInfosTvDepartment'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActRegisterInfosEtAddress = Utils.findRequiredViewAsType(source, R.id.act_register_infos_et_address, "field 'mActRegisterInfosEtAddress'", EditText.class);
    target.mActRegisterInfosEtMail = Utils.findRequiredViewAsType(source, R.id.act_register_infos_et_mail, "field 'mActRegisterInfosEtMail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still reach the activity's fields.
    RegisterInfosActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleBtnRight = null;
    target.mBarTitleCl = null;
    target.mActRegisterInfosEtNickname = null;
    target.mActRegisterInfosEtRealName = null;
    target.mActRegisterInfosEtGender = null;
    target.mActRegisterInfosTvProfileRank = null;
    target.mActRegisterInfosTvHospital = null;
    target.mActRegisterInfosTvDepartment = null;
    target.mActRegisterInfosEtAddress = null;
    target.mActRegisterInfosEtMail = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // no longer reference it after unbinding.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
