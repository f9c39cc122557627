/*
 * Binds the RemoveRuleActivity layout by filling the activity's title bar fields and its three
 * check image fields. It also attaches debouncing click listeners that forward to onViewClicked on
 * four views: the title bar's left image and the three rule text rows. Those four are held in the
 * private View fields so that unbind can detach their listeners. unbind clears the activity's
 * fields, removes the listeners and throws if called a second time.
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

public class RemoveRuleActivity_ViewBinding implements Unbinder {
  private RemoveRuleActivity target;

  private View view7f0900d8;

  private View view7f0900ae;

  private View view7f0900af;

  private View view7f0900b0;

  @UiThread
  public RemoveRuleActivity_ViewBinding(final RemoveRuleActivity target, View source) {
    this.target = target;

    View view;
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
    // The check images are bound as fields only, with no listener; the activity sets their
    // selected state itself.
    target.mActRemoveRuleIvCheck1 = Utils.findRequiredViewAsType(source, R.id.act_remove_rule_iv_check1, "field 'mActRemoveRuleIvCheck1'", ImageView.class);
    target.mActRemoveRuleIvCheck2 = Utils.findRequiredViewAsType(source, R.id.act_remove_rule_iv_check2, "field 'mActRemoveRuleIvCheck2'", ImageView.class);
    target.mActRemoveRuleIvCheck3 = Utils.findRequiredViewAsType(source, R.id.act_remove_rule_iv_check3, "field 'mActRemoveRuleIvCheck3'", ImageView.class);
    // The rule rows have no field in the activity, so they are looked up only to attach a listener
    // and are held here for unbind.
    view = Utils.findRequiredView(source, R.id.act_remove_rule_tv1, "method 'onViewClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_remove_rule_tv2, "method 'onViewClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_remove_rule_tv3, "method 'onViewClicked'");
    view7f0900b0 = view;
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
    RemoveRuleActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mActRemoveRuleIvCheck1 = null;
    target.mActRemoveRuleIvCheck2 = null;
    target.mActRemoveRuleIvCheck3 = null;

    // The views stay in the layout, but once their listeners are cleared they no longer hold a
    // reference to the activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
