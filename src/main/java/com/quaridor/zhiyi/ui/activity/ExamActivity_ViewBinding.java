/*
 * Wires ExamActivity's eighteen view fields from a root view by id. It sends clicks on seven views
 * to the single method onViewClicked: the two title icons, previous, next, submit, answer card and
 * the objective-answer submit. Each view with a click is also held in its own field so that unbind
 * can clear its listener. unbind sets every bound field to null and may run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View barTitleIvLeftClickView;

  private View barTitleIvRightClickView;

  /**
   * Previous, next, submit and answer card each also have a matching field on the activity.
   */
  private View previousClickView;

  private View nextClickView;

  private View submitClickView;

  private View answerCardClickView;

  /**
   * This view has a click handler but no matching field on the activity.
   */
  private View objectiveSubmitClickView;

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the id, so every view bound here must exist in the
    // inflated layout.
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftClickView = view;
    // Every listener calls the same onViewClicked, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mActExamTvIndex = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_index, "field 'mActExamTvIndex'", TextView.class);
    target.mActExamTvQuestion = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_question, "field 'mActExamTvQuestion'", TextView.class);
    // The choice/judgment list and the objective-answer controls are both bound, whichever of them
    // is showing.
    target.mLayoutAnswerChoiceJudgmentRv = Utils.findRequiredViewAsType(source, R.id.layout_answer_choice_judgment_rv, "field 'mLayoutAnswerChoiceJudgmentRv'", RecyclerView.class);
    target.mLayoutObjectiveAnswerLl = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_ll, "field 'mLayoutObjectiveAnswerLl'", LinearLayout.class);
    target.layoutAnswerObjectiveEtAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_et_answer, "field 'layoutAnswerObjectiveEtAnswer'", EditText.class);
    target.mBarTitleTvRight = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_right, "field 'mBarTitleTvRight'", TextView.class);
    // Divider and bottom background are bound as plain View, so no type check is made.
    target.mActExamDivider1 = Utils.findRequiredView(source, R.id.act_exam_divider1, "field 'mActExamDivider1'");
    view = Utils.findRequiredView(source, R.id.act_exam_tv_previous, "field 'mActExamTvPrevious' and method 'onViewClicked'");
    target.mActExamTvPrevious = Utils.castView(view, R.id.act_exam_tv_previous, "field 'mActExamTvPrevious'", TextView.class);
    previousClickView = view;
    // The debouncing listener drops a click that arrives before the previous click is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_exam_tv_next, "field 'mActExamTvNext' and method 'onViewClicked'");
    target.mActExamTvNext = Utils.castView(view, R.id.act_exam_tv_next, "field 'mActExamTvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActExamDivider2 = Utils.findRequiredView(source, R.id.act_exam_divider2, "field 'mActExamDivider2'");
    target.mActExamBottomBg = Utils.findRequiredView(source, R.id.act_exam_bottom_bg, "field 'mActExamBottomBg'");
    view = Utils.findRequiredView(source, R.id.act_exam_tv_submit, "field 'mActExamTvSubmit' and method 'onViewClicked'");
    target.mActExamTvSubmit = Utils.castView(view, R.id.act_exam_tv_submit, "field 'mActExamTvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_exam_tv_answer_card, "field 'mActExamTvAnswerCard' and method 'onViewClicked'");
    target.mActExamTvAnswerCard = Utils.castView(view, R.id.act_exam_tv_answer_card, "field 'mActExamTvAnswerCard'", TextView.class);
    answerCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActExamCl = Utils.findRequiredViewAsType(source, R.id.act_exam_cl, "field 'mActExamCl'", ConstraintLayout.class);
    // The error text here names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_answer_objective_tv_submit, "method 'onViewClicked'");
    objectiveSubmitClickView = view;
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
    ExamActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null in the order they were bound; the activity must not touch them after
    // this.
    target.mBarTitleCl = null;
    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleIvRight = null;
    target.mActExamTvIndex = null;
    target.mActExamTvQuestion = null;
    target.mLayoutAnswerChoiceJudgmentRv = null;
    target.mLayoutObjectiveAnswerLl = null;
    target.layoutAnswerObjectiveEtAnswer = null;
    target.mBarTitleTvRight = null;
    target.mActExamDivider1 = null;
    target.mActExamTvPrevious = null;
    target.mActExamTvNext = null;
    target.mActExamDivider2 = null;
    target.mActExamBottomBg = null;
    target.mActExamTvSubmit = null;
    target.mActExamTvAnswerCard = null;
    target.mActExamCl = null;

    // Each stored click view has its listener cleared before the reference is dropped, so none
    // still points at the activity.
    barTitleIvLeftClickView.setOnClickListener(null);
    barTitleIvLeftClickView = null;
    barTitleIvRightClickView.setOnClickListener(null);
    barTitleIvRightClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    answerCardClickView.setOnClickListener(null);
    answerCardClickView = null;
    objectiveSubmitClickView.setOnClickListener(null);
    objectiveSubmitClickView = null;
  }
}
