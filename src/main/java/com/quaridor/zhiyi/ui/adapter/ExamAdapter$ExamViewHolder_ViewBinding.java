/*
 * Binds the exam page views of an ExamAdapter.ExamViewHolder by looking up each id in the inflated
 * item view and storing the result in the holder's matching field. The constructor fills all
 * thirteen fields at once, and unbind clears them again. After unbind the binding keeps no
 * reference to the holder, so a second unbind call fails instead of running twice.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class ExamAdapter$ExamViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ExamAdapter.ExamViewHolder target;

  @UiThread
  public ExamAdapter$ExamViewHolder_ViewBinding(ExamAdapter.ExamViewHolder target, View source) {
    this.target = target;

    target.mActExamTvQuestion = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_question, "field 'mActExamTvQuestion'", TextView.class);
    target.mLayoutAnswerChoiceJudgmentRv = Utils.findRequiredViewAsType(source, R.id.layout_answer_choice_judgment_rv, "field 'mLayoutAnswerChoiceJudgmentRv'", RecyclerView.class);
    target.mLayoutAnswerObjectiveEtAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_et_answer, "field 'mLayoutAnswerObjectiveEtAnswer'", EditText.class);
    target.mLayoutAnswerObjectiveTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_tv_submit, "field 'mLayoutAnswerObjectiveTvSubmit'", TextView.class);
    target.mLayoutAnswerObjectiveLl = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_ll, "field 'mLayoutAnswerObjectiveLl'", LinearLayout.class);
    target.mActExamTvPrevious = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_previous, "field 'mActExamTvPrevious'", TextView.class);
    target.mActExamTvNext = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_next, "field 'mActExamTvNext'", TextView.class);
    // The divider and the bottom background are taken as plain Views, so no cast is made.
    target.mActExamDivider2 = Utils.findRequiredView(source, R.id.act_exam_divider2, "field 'mActExamDivider2'");
    target.mActExamBottomBg = Utils.findRequiredView(source, R.id.act_exam_bottom_bg, "field 'mActExamBottomBg'");
    target.mActExamTvSubmit = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_submit, "field 'mActExamTvSubmit'", TextView.class);
    target.mActExamTvAnswerCard = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_answer_card, "field 'mActExamTvAnswerCard'", TextView.class);
    target.mActExamTvIndex = Utils.findRequiredViewAsType(source, R.id.act_exam_tv_index, "field 'mActExamTvIndex'", TextView.class);
    target.mActExamCl = Utils.findRequiredViewAsType(source, R.id.act_exam_cl, "field 'mActExamCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local and the field is nulled before the views are cleared, so
    // any later call hits the check above and throws.
    ExamAdapter.ExamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActExamTvQuestion = null;
    target.mLayoutAnswerChoiceJudgmentRv = null;
    target.mLayoutAnswerObjectiveEtAnswer = null;
    target.mLayoutAnswerObjectiveTvSubmit = null;
    target.mLayoutAnswerObjectiveLl = null;
    target.mActExamTvPrevious = null;
    target.mActExamTvNext = null;
    target.mActExamDivider2 = null;
    target.mActExamBottomBg = null;
    target.mActExamTvSubmit = null;
    target.mActExamTvAnswerCard = null;
    target.mActExamTvIndex = null;
    target.mActExamCl = null;
  }
}
