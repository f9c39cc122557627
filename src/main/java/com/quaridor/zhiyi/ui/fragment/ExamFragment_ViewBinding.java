/*
 * Connects ExamFragment to its layout. Each required view is looked up in source and assigned to
 * its field, and four of them get click listeners that forward to onViewClicked. unbind reverses
 * this by nulling the fields, detaching the listeners and dropping the kept view references. It
 * may run only once.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * The four clickable views are kept in these fields only so that unbind can remove their
   * listeners.
   */
  private View viewTvLeft;

  private View viewIvRight;

  private View viewFreeCombination;

  private View viewPriorityNotToDo;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. findRequiredView fetches it untyped, then castView
    // checks its type before it is assigned to a field.
    View view;
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_title_tv_left, "field 'mBarTitleTvLeft' and method 'onViewClicked'");
    target.mBarTitleTvLeft = Utils.castView(view, R.id.bar_title_tv_left, "field 'mBarTitleTvLeft'", TextView.class);
    viewTvLeft = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_iv_right, "field 'mBarTitleIvRight' and method 'onViewClicked'");
    target.mBarTitleIvRight = Utils.castView(view, R.id.bar_title_iv_right, "field 'mBarTitleIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragExamIvUserIc = Utils.findRequiredViewAsType(source, R.id.frag_exam_iv_user_ic, "field 'mFragExamIvUserIc'", CircleImageView.class);
    target.mFragExamTvUserName = Utils.findRequiredViewAsType(source, R.id.frag_exam_tv_user_name, "field 'mFragExamTvUserName'", TextView.class);
    target.mFragExamTvSubjectValue = Utils.findRequiredViewAsType(source, R.id.frag_exam_tv_subject_value, "field 'mFragExamTvSubjectValue'", TextView.class);
    target.mFragExamTvTimeValue = Utils.findRequiredViewAsType(source, R.id.frag_exam_tv_time_value, "field 'mFragExamTvTimeValue'", TextView.class);
    target.mFragExamTvMethodsValue = Utils.findRequiredViewAsType(source, R.id.frag_exam_tv_methods_value, "field 'mFragExamTvMethodsValue'", TextView.class);
    target.mFragExamTvTotalValue = Utils.findRequiredViewAsType(source, R.id.frag_exam_tv_total_value, "field 'mFragExamTvTotalValue'", TextView.class);
    // The two exam buttons have no field. They are looked up only to attach the listener, so the
    // error message names just the method.
    view = Utils.findRequiredView(source, R.id.frag_exam_btn_free_combination, "method 'onViewClicked'");
    viewFreeCombination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exam_btn_priority_not_to_do, "method 'onViewClicked'");
    viewPriorityNotToDo = view;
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
    ExamFragment target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleTvTitle = null;
    target.mBarTitleTvLeft = null;
    target.mBarTitleIvRight = null;
    target.mFragExamIvUserIc = null;
    target.mFragExamTvUserName = null;
    target.mFragExamTvSubjectValue = null;
    target.mFragExamTvTimeValue = null;
    target.mFragExamTvMethodsValue = null;
    target.mFragExamTvTotalValue = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping a reference to it.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewFreeCombination.setOnClickListener(null);
    viewFreeCombination = null;
    viewPriorityNotToDo.setOnClickListener(null);
    viewPriorityNotToDo = null;
  }
}
