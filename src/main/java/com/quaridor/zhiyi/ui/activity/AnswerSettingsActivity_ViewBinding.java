/*
 * Binds an AnswerSettingsActivity's views into its fields and routes three taps to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on target. The three clickable views also get
 * a debouncing listener that forwards the tapped view to target.onViewClicked, and they are kept
 * in private fields. unbind nulls the target's view fields and detaches those listeners, and it
 * may run only once per binding.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.quaridor.zhiyi.R;

public class AnswerSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value is how a second unbind call is detected.
   */
  private AnswerSettingsActivity target;

  /**
   * Same view as mBarTitleIvLeft, kept only so unbind can remove its click listener.
   */
  private View view7f0900d8;

  private View view7f090039;

  private View view7f090038;

  @UiThread
  public AnswerSettingsActivity_ViewBinding(final AnswerSettingsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent from source the call fails, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mActAnswerSettingTvRemoveRuleValue = Utils.findRequiredViewAsType(source, R.id.act_answer_setting_tv_remove_rule_value, "field 'mActAnswerSettingTvRemoveRuleValue'", TextView.class);
    target.mActAnswerSettingSwitchWrongShock = Utils.findRequiredViewAsType(source, R.id.act_answer_setting_switch_wrong_shock, "field 'mActAnswerSettingSwitchWrongShock'", SwitchButton.class);
    target.mActAnswerSettingSwitchShakeToNightMode = Utils.findRequiredViewAsType(source, R.id.act_answer_setting_switch_shake_to_night_mode, "field 'mActAnswerSettingSwitchShakeToNightMode'", SwitchButton.class);
    target.mActAnswerSettingSwitchSyncAuto = Utils.findRequiredViewAsType(source, R.id.act_answer_setting_switch_sync_auto, "field 'mActAnswerSettingSwitchSyncAuto'", SwitchButton.class);
    target.mActAnswerSettingSwitchSyncOnWifi = Utils.findRequiredViewAsType(source, R.id.act_answer_setting_switch_sync_on_wifi, "field 'mActAnswerSettingSwitchSyncOnWifi'", SwitchButton.class);
    target.mSbMultiTip = Utils.findRequiredViewAsType(source, R.id.sb_multi_tip, "field 'mSbMultiTip'", SwitchButton.class);
    // The remove-rule and init-question-bank views have no target field, so these private fields
    // are their only handles.
    view = Utils.findRequiredView(source, R.id.act_answer_setting_tv_remove_rule, "method 'onViewClicked'");
    view7f090039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_answer_setting_tv_init_question_bank, "method 'onViewClicked'");
    view7f090038 = view;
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
    // Clearing this.target before touching the views makes any later unbind throw instead of
    // repeating the work.
    AnswerSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActAnswerSettingTvRemoveRuleValue = null;
    target.mActAnswerSettingSwitchWrongShock = null;
    target.mActAnswerSettingSwitchShakeToNightMode = null;
    target.mActAnswerSettingSwitchSyncAuto = null;
    target.mActAnswerSettingSwitchSyncOnWifi = null;
    target.mSbMultiTip = null;

    // Removing the listeners drops their references to target, so the views no longer reach the
    // activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090039.setOnClickListener(null);
    view7f090039 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
