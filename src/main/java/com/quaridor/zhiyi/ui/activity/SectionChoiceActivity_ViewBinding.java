/*
 * Butter Knife binding for SectionChoiceActivity. It finds each required view in the source view
 * and assigns it to the activity's fields. Clicks on the back icon, the select button and the
 * enter button all go to the activity's onViewClicked. unbind reverses all of this once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class SectionChoiceActivity_ViewBinding implements Unbinder {
  private SectionChoiceActivity target;

  /**
   * The three view references are kept only so unbind can detach their listeners; the enter button
   * has no field on the activity, so btnEnterView is its only reference.
   */
  private View barTitleIvLeftView;

  private View mBtnSelectView;

  private View btnEnterView;

  @UiThread
  public SectionChoiceActivity_ViewBinding(final SectionChoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'barTitleIvLeft' and method 'onViewClicked'");
    target.barTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'barTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // The debouncing listener drops a rapid repeat click, so one tap on the enter button cannot
    // post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'barTitleTvTitle'", TextView.class);
    target.actSectionChoiceRv = Utils.findRequiredViewAsType(source, R.id.act_section_choice_rv, "field 'actSectionChoiceRv'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btn_select, "field 'mBtnSelect'", TextView.class);
    mBtnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The enter button is looked up only to attach its click; it is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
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
    SectionChoiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitleIvLeft = null;
    target.barTitleTvTitle = null;
    target.actSectionChoiceRv = null;
    target.mLlBottom = null;
    target.mBtnSelect = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding it.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    mBtnSelectView.setOnClickListener(null);
    mBtnSelectView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
