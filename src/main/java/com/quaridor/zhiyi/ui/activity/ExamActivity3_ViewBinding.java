/*
 * Wires ExamActivity3's seven view fields from a root view by id and sends clicks on the two title
 * bar icons to onViewClicked. unbind undoes all of it, and a second call to unbind throws.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class ExamActivity3_ViewBinding implements Unbinder {
  private ExamActivity3 target;

  /**
   * These click views are kept only so that unbind can detach their listeners.
   */
  private View barTitleIvLeftClickView;

  private View barTitleIvRightClickView;

  @UiThread
  public ExamActivity3_ViewBinding(final ExamActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text passed in names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is reset,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks that the view is a TextView.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_title_iv_right, "field 'mBarTitleIvRight' and method 'onViewClicked'");
    target.mBarTitleIvRight = Utils.castView(view, R.id.bar_title_iv_right, "field 'mBarTitleIvRight'", ImageView.class);
    barTitleIvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    target.mActExamDivider1 = Utils.findRequiredView(source, R.id.act_exam_divider1, "field 'mActExamDivider1'");
    target.mActExam3Rv = Utils.findRequiredViewAsType(source, R.id.act_exam3_rv, "field 'mActExam3Rv'", RecyclerView.class);
    target.mActExamCl = Utils.findRequiredViewAsType(source, R.id.act_exam_cl, "field 'mActExamCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind call reaches the null check and throws.
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleIvRight = null;
    target.mBarTitleCl = null;
    target.mActExamDivider1 = null;
    target.mActExam3Rv = null;
    target.mActExamCl = null;

    // Removing the listeners drops the anonymous classes that still point at the activity.
    barTitleIvLeftClickView.setOnClickListener(null);
    barTitleIvLeftClickView = null;
    barTitleIvRightClickView.setOnClickListener(null);
    barTitleIvRightClickView = null;
  }
}
