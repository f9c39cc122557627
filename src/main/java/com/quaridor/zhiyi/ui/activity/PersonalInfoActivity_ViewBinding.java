/*
 * Binds the personal info screen's views into the target activity's fields and sends clicks from
 * eleven views to the activity's single onViewClicked handler, which tells them apart by the view
 * passed in. The constructor looks up each view under the given root, casts the ones that back a
 * field, and attaches a debouncing listener. unbind undoes that work. The eleven View fields keep
 * the clicked views only so their listeners can be removed, and the target field records whether
 * the bindings are still live. Construction happens on the UI thread once the layout exists, and
 * unbind may run only once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.LabelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released, so a second unbind
   * fails.
   */
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can detach its click listener; the same holds for every View field below.
   */
  private View barTitleIvLeftView;

  private View accountLabelView;

  private View nicknameLabelView;

  private View realNameLabelView;

  private View genderLabelView;

  private View hospitalLabelView;

  private View departmentLabelView;

  private View rankLabelView;

  private View avatarInfoView;

  private View modifyPswView;

  private View logoutBtnView;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once
   * instead of leaving a null field. The quoted strings only name the field or method in that
   * error message.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow both fills a field and receives clicks, so it is fetched as a plain View,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // The debouncing listener suppresses a rapid second tap, so a double tap does not run
    // onViewClicked twice. Each listener here forwards the clicked view so the activity can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the round avatar image are bound as fields only; no click handler is attached
    // to them.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActPersonalInfoIvUserIc = Utils.findRequiredViewAsType(source, R.id.act_personal_info_iv_user_ic, "field 'mActPersonalInfoIvUserIc'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_account, "field 'actPersonalInfoLabelAccount' and method 'onViewClicked'");
    target.actPersonalInfoLabelAccount = Utils.castView(view, R.id.act_personal_info_label_account, "field 'actPersonalInfoLabelAccount'", LabelTextView.class);
    accountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_nickname, "field 'actPersonalInfoLabelNickname' and method 'onViewClicked'");
    target.actPersonalInfoLabelNickname = Utils.castView(view, R.id.act_personal_info_label_nickname, "field 'actPersonalInfoLabelNickname'", LabelTextView.class);
    nicknameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_real_name, "field 'actPersonalInfoLabelRealName' and method 'onViewClicked'");
    target.actPersonalInfoLabelRealName = Utils.castView(view, R.id.act_personal_info_label_real_name, "field 'actPersonalInfoLabelRealName'", LabelTextView.class);
    realNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_gender, "field 'actPersonalInfoLabelGender' and method 'onViewClicked'");
    target.actPersonalInfoLabelGender = Utils.castView(view, R.id.act_personal_info_label_gender, "field 'actPersonalInfoLabelGender'", LabelTextView.class);
    genderLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_hospital, "field 'actPersonalInfoLabelHospital' and method 'onViewClicked'");
    target.actPersonalInfoLabelHospital = Utils.castView(view, R.id.act_personal_info_label_hospital, "field 'actPersonalInfoLabelHospital'", LabelTextView.class);
    hospitalLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_department, "field 'actPersonalInfoLabelDepartment' and method 'onViewClicked'");
    target.actPersonalInfoLabelDepartment = Utils.castView(view, R.id.act_personal_info_label_department, "field 'actPersonalInfoLabelDepartment'", LabelTextView.class);
    departmentLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_rank, "field 'actPersonalInfoLabelRank' and method 'onViewClicked'");
    target.actPersonalInfoLabelRank = Utils.castView(view, R.id.act_personal_info_label_rank, "field 'actPersonalInfoLabelRank'", LabelTextView.class);
    rankLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar row, the password row and the logout button have no field in the activity. They
    // are looked up only to attach a click listener, which is why the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.act_personal_info_cl_avatar_info, "method 'onViewClicked'");
    avatarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_label_modify_psw, "method 'onViewClicked'");
    modifyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_info_btn_logout, "method 'onViewClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity and its views so this binding no longer holds them.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call to unbind hits this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding already counts as unbound even if a
    // later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any use of them after this
    // point throws NullPointerException.
    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActPersonalInfoIvUserIc = null;
    target.actPersonalInfoLabelAccount = null;
    target.actPersonalInfoLabelNickname = null;
    target.actPersonalInfoLabelRealName = null;
    target.actPersonalInfoLabelGender = null;
    target.actPersonalInfoLabelHospital = null;
    target.actPersonalInfoLabelDepartment = null;
    target.actPersonalInfoLabelRank = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, and the
    // held reference to the view is then dropped as well.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    accountLabelView.setOnClickListener(null);
    accountLabelView = null;
    nicknameLabelView.setOnClickListener(null);
    nicknameLabelView = null;
    realNameLabelView.setOnClickListener(null);
    realNameLabelView = null;
    genderLabelView.setOnClickListener(null);
    genderLabelView = null;
    hospitalLabelView.setOnClickListener(null);
    hospitalLabelView = null;
    departmentLabelView.setOnClickListener(null);
    departmentLabelView = null;
    rankLabelView.setOnClickListener(null);
    rankLabelView = null;
    avatarInfoView.setOnClickListener(null);
    avatarInfoView = null;
    modifyPswView.setOnClickListener(null);
    modifyPswView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
