/*
 * Binds the twenty views of one practice-question page onto a
 * PracticeAnswerAdapter.PracticeAnswerHolder and later releases them. The constructor finds each
 * view by its resource id inside the item view and writes it straight into the holder's
 * package-visible fields. unbind clears the same fields and the stored holder, so one binding can
 * be released only once. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class PracticeAnswerAdapter$PracticeAnswerHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared to null by unbind, and that null
   * is how a second unbind call is detected.
   */
  private PracticeAnswerAdapter.PracticeAnswerHolder target;

  /**
   * Every lookup is required. If source lacks one of these ids, the lookup throws an
   * IllegalStateException whose message includes the quoted field description, and
   * findRequiredViewAsType also fails when the view has another type. Lookups run in the order
   * listed, so a failure stops partway with the earlier fields already assigned.
   */
  @UiThread
  public PracticeAnswerAdapter$PracticeAnswerHolder_ViewBinding(
      PracticeAnswerAdapter.PracticeAnswerHolder target, View source) {
    this.target = target;

    target.mActPracticeTvDomain = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_domain, "field 'mActPracticeTvDomain'", TextView.class);
    target.mActPracticeTvCurIndex = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_cur_index, "field 'mActPracticeTvCurIndex'", TextView.class);
    target.mActPracticeTvQuestion = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_question, "field 'mActPracticeTvQuestion'", TextView.class);
    target.mLayoutAnswerChoiceJudgmentRv = Utils.findRequiredViewAsType(source, R.id.layout_answer_choice_judgment_rv, "field 'mLayoutAnswerChoiceJudgmentRv'", RecyclerView.class);
    target.mLayoutAnswerObjectiveEtAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_et_answer, "field 'mLayoutAnswerObjectiveEtAnswer'", EditText.class);
    target.mLayoutAnswerObjectiveTvSubmit = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_tv_submit, "field 'mLayoutAnswerObjectiveTvSubmit'", TextView.class);
    target.mLayoutAnswerObjectiveLl = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_ll, "field 'mLayoutAnswerObjectiveLl'", LinearLayout.class);
    // The two dividers and the bottom background are fetched without a type check because their
    // holder fields are plain View.
    target.mActPracticeDivider3 = Utils.findRequiredView(source, R.id.act_practice_divider3, "field 'mActPracticeDivider3'");
    target.mActPracticeTvAnalysis = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_analysis, "field 'mActPracticeTvAnalysis'", TextView.class);
    target.mActPracticeTvCorrective = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_corrective, "field 'mActPracticeTvCorrective'", TextView.class);
    target.mActPracticeTvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_answer_analysis, "field 'mActPracticeTvAnswerAnalysis'", TextView.class);
    target.mActPracticeTvPrevious = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_previous, "field 'mActPracticeTvPrevious'", TextView.class);
    target.mActPracticeBtnAnalysis = Utils.findRequiredViewAsType(source, R.id.act_practice_btn_analysis, "field 'mActPracticeBtnAnalysis'", Button.class);
    target.mActPracticeTvNext = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_next, "field 'mActPracticeTvNext'", TextView.class);
    target.mActPracticeDivider2 = Utils.findRequiredView(source, R.id.act_practice_divider2, "field 'mActPracticeDivider2'");
    target.mActPracticeBottomBg = Utils.findRequiredView(source, R.id.act_practice_bottom_bg, "field 'mActPracticeBottomBg'");
    target.mActPracticeTvCollection = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_collection, "field 'mActPracticeTvCollection'", TextView.class);
    target.mActPracticeTvRightNum = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_right_num, "field 'mActPracticeTvRightNum'", TextView.class);
    target.mActPracticeTvWrongNum = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_wrong_num, "field 'mActPracticeTvWrongNum'", TextView.class);
    target.mActPracticeTvAnswerCard = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_answer_card, "field 'mActPracticeTvAnswerCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeAnswerAdapter.PracticeAnswerHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the holder keeps no references to the
    // item's views.
    target.mActPracticeTvDomain = null;
    target.mActPracticeTvCurIndex = null;
    target.mActPracticeTvQuestion = null;
    target.mLayoutAnswerChoiceJudgmentRv = null;
    target.mLayoutAnswerObjectiveEtAnswer = null;
    target.mLayoutAnswerObjectiveTvSubmit = null;
    target.mLayoutAnswerObjectiveLl = null;
    target.mActPracticeDivider3 = null;
    target.mActPracticeTvAnalysis = null;
    target.mActPracticeTvCorrective = null;
    target.mActPracticeTvAnswerAnalysis = null;
    target.mActPracticeTvPrevious = null;
    target.mActPracticeBtnAnalysis = null;
    target.mActPracticeTvNext = null;
    target.mActPracticeDivider2 = null;
    target.mActPracticeBottomBg = null;
    target.mActPracticeTvCollection = null;
    target.mActPracticeTvRightNum = null;
    target.mActPracticeTvWrongNum = null;
    target.mActPracticeTvAnswerCard = null;
  }
}
