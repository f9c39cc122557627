/*
 * Connects the layout of the main practice-answer screen to PracticeAnswerActivity. The
 * constructor finds 27 views by id under source, casts each one to its field type and writes it
 * into the activity. It also attaches a debouncing click listener to 11 of them, each forwarding
 * to the activity's onViewClicked. unbind reverses this by nulling every one of those activity
 * fields and detaching the 11 listeners. The fields are filled only once the constructor returns,
 * and unbind may be called once per instance.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * The private View fields below mirror the 11 clickable views. unbind needs them because it nulls
 * the activity's fields before it clears the listeners.
 */
public class PracticeAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it was already
   * called.
   */
  private PracticeAnswerActivity target;

  private View barTitleIvLeftView;

  private View barTitleIvRightView;

  private View barTitleBtnAnswerView;

  private View barTitleBtnReviewView;

  private View layoutAnswerObjectiveTvSubmitView;

  private View actPracticeBtnAnalysisView;

  private View actPracticeTvCollectionView;

  private View actPracticeTvAnswerCardView;

  private View actPracticeTvCorrectiveView;

  private View actPracticeTvPreviousView;

  private View actPracticeTvNextView;

  /**
   * Must be called on the main thread because it installs listeners on live views. Each quoted
   * description is used only in the exception message when an id is absent under source or its
   * view has the wrong class. A layout that drops or retypes an id therefore fails here, naming
   * the field, rather than with a NullPointerException later.
   */
  @UiThread
  public PracticeAnswerActivity_ViewBinding(final PracticeAnswerActivity target, View source) {
    this.target = target;

    // Every clickable block reuses view. Each block copies it into its own private field before
    // the next lookup overwrites it, and that copy is the only link between a listener and the
    // field unbind later clears.
    View view;
    target.mActPracticeCl = Utils.findRequiredViewAsType(source, R.id.act_practice_cl, "field 'mActPracticeCl'", ConstraintLayout.class);
    // The left and right icons are cast to ImageView, while answer and review are cast to Button.
    // If the layout changes a widget's class, castView throws even though the id is still found.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // A click that arrives before the debouncing listener re-enables itself on a main-thread post
    // is dropped. Rapid repeated taps, for example on previous or next, therefore yield one
    // onViewClicked call per such window rather than one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_iv_right, "field 'mBarTitleIvRight' and method 'onViewClicked'");
    target.mBarTitleIvRight = Utils.castView(view, R.id.bar_title_iv_right, "field 'mBarTitleIvRight'", ImageView.class);
    barTitleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_btn_answer, "field 'mBarTitleBtnAnswer' and method 'onViewClicked'");
    target.mBarTitleBtnAnswer = Utils.castView(view, R.id.bar_title_btn_answer, "field 'mBarTitleBtnAnswer'", Button.class);
    barTitleBtnAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_btn_review, "field 'mBarTitleBtnReview' and method 'onViewClicked'");
    target.mBarTitleBtnReview = Utils.castView(view, R.id.bar_title_btn_review, "field 'mBarTitleBtnReview'", Button.class);
    barTitleBtnReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display or hold data use findRequiredViewAsType, which looks up and casts in
    // one call. No extra reference is kept for these because there is no listener to remove.
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    target.mActPracticeTvCurIndex = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_cur_index, "field 'mActPracticeTvCurIndex'", TextView.class);
    target.mActPracticeTvQuestion = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_question, "field 'mActPracticeTvQuestion'", TextView.class);
    // The answer input is bound as an EditText with no listener attached here; only the submit
    // view next to it reports clicks.
    target.mLayoutAnswerObjectiveEtAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_et_answer, "field 'mLayoutAnswerObjectiveEtAnswer'", EditText.class);
    // Submit is a TextView rather than a Button, but it is made clickable the same way, so its
    // taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_answer_objective_tv_submit, "field 'mLayoutAnswerObjectiveTvSubmit' and method 'onViewClicked'");
    target.mLayoutAnswerObjectiveTvSubmit = Utils.castView(view, R.id.layout_answer_objective_tv_submit, "field 'mLayoutAnswerObjectiveTvSubmit'", TextView.class);
    layoutAnswerObjectiveTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutAnswerObjectiveLl = Utils.findRequiredViewAsType(source, R.id.layout_answer_objective_ll, "field 'mLayoutAnswerObjectiveLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_practice_btn_analysis, "field 'mActPracticeBtnAnalysis' and method 'onViewClicked'");
    target.mActPracticeBtnAnalysis = Utils.castView(view, R.id.act_practice_btn_analysis, "field 'mActPracticeBtnAnalysis'", Button.class);
    actPracticeBtnAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_practice_tv_collection, "field 'mActPracticeTvCollection' and method 'onViewClicked'");
    target.mActPracticeTvCollection = Utils.castView(view, R.id.act_practice_tv_collection, "field 'mActPracticeTvCollection'", TextView.class);
    actPracticeTvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_practice_tv_answer_card, "field 'mActPracticeTvAnswerCard' and method 'onViewClicked'");
    target.mActPracticeTvAnswerCard = Utils.castView(view, R.id.act_practice_tv_answer_card, "field 'mActPracticeTvAnswerCard'", TextView.class);
    actPracticeTvAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActPracticeTvRightNum = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_right_num, "field 'mActPracticeTvRightNum'", TextView.class);
    target.mActPracticeTvWrongNum = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_wrong_num, "field 'mActPracticeTvWrongNum'", TextView.class);
    target.mActPracticeTvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_answer_analysis, "field 'mActPracticeTvAnswerAnalysis'", TextView.class);
    target.mActPracticeTvDomain = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_domain, "field 'mActPracticeTvDomain'", TextView.class);
    // This view is bound only as a RecyclerView; nothing here sets its adapter or layout manager.
    target.mLayoutAnswerChoiceJudgmentRv = Utils.findRequiredViewAsType(source, R.id.layout_answer_choice_judgment_rv, "field 'mLayoutAnswerChoiceJudgmentRv'", RecyclerView.class);
    target.mActPracticeTvAnalysis = Utils.findRequiredViewAsType(source, R.id.act_practice_tv_analysis, "field 'mActPracticeTvAnalysis'", TextView.class);
    // Corrective, previous and next all route to the same handler as the title bar. Adding another
    // clickable view needs both a block like this one and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.act_practice_tv_corrective, "field 'mActPracticeTvCorrective' and method 'onViewClicked'");
    target.mActPracticeTvCorrective = Utils.castView(view, R.id.act_practice_tv_corrective, "field 'mActPracticeTvCorrective'", TextView.class);
    actPracticeTvCorrectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_practice_tv_previous, "field 'mActPracticeTvPrevious' and method 'onViewClicked'");
    target.mActPracticeTvPrevious = Utils.castView(view, R.id.act_practice_tv_previous, "field 'mActPracticeTvPrevious'", TextView.class);
    actPracticeTvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_practice_tv_next, "field 'mActPracticeTvNext' and method 'onViewClicked'");
    target.mActPracticeTvNext = Utils.castView(view, R.id.act_practice_tv_next, "field 'mActPracticeTvNext'", TextView.class);
    actPracticeTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dividers and the bottom background are bound as plain Views with no cast, so a widget of
    // any class under those ids is accepted.
    target.mActPracticeDivider1 = Utils.findRequiredView(source, R.id.act_practice_divider1, "field 'mActPracticeDivider1'");
    target.mActPracticeDivider2 = Utils.findRequiredView(source, R.id.act_practice_divider2, "field 'mActPracticeDivider2'");
    target.mActPracticeDivider3 = Utils.findRequiredView(source, R.id.act_practice_divider3, "field 'mActPracticeDivider3'");
    target.mActPracticeBottomBg = Utils.findRequiredView(source, R.id.act_practice_bottom_bg, "field 'mActPracticeBottomBg'");
  }

  /**
   * A second call throws IllegalStateException because this.target is already null. The activity
   * is copied to a local first, so its 27 fields can still be nulled after the binding lets go of
   * it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields ends the activity's hold on its views. Any read of them after unbind
    // yields null.
    target.mActPracticeCl = null;
    target.mBarTitleIvLeft = null;
    target.mBarTitleIvRight = null;
    target.mBarTitleBtnAnswer = null;
    target.mBarTitleBtnReview = null;
    target.mBarTitleCl = null;
    target.mActPracticeTvCurIndex = null;
    target.mActPracticeTvQuestion = null;
    target.mLayoutAnswerObjectiveEtAnswer = null;
    target.mLayoutAnswerObjectiveTvSubmit = null;
    target.mLayoutAnswerObjectiveLl = null;
    target.mActPracticeBtnAnalysis = null;
    target.mActPracticeTvCollection = null;
    target.mActPracticeTvAnswerCard = null;
    target.mActPracticeTvRightNum = null;
    target.mActPracticeTvWrongNum = null;
    target.mActPracticeTvAnswerAnalysis = null;
    target.mActPracticeTvDomain = null;
    target.mLayoutAnswerChoiceJudgmentRv = null;
    target.mActPracticeTvAnalysis = null;
    target.mActPracticeTvCorrective = null;
    target.mActPracticeTvPrevious = null;
    target.mActPracticeTvNext = null;
    target.mActPracticeDivider1 = null;
    target.mActPracticeDivider2 = null;
    target.mActPracticeDivider3 = null;
    target.mActPracticeBottomBg = null;

    // Each listener is an anonymous class that captured the activity in the constructor, so each
    // one is removed from its view and the view reference is then dropped. After this, taps on
    // these 11 views reach nothing.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    barTitleIvRightView.setOnClickListener(null);
    barTitleIvRightView = null;
    barTitleBtnAnswerView.setOnClickListener(null);
    barTitleBtnAnswerView = null;
    barTitleBtnReviewView.setOnClickListener(null);
    barTitleBtnReviewView = null;
    layoutAnswerObjectiveTvSubmitView.setOnClickListener(null);
    layoutAnswerObjectiveTvSubmitView = null;
    actPracticeBtnAnalysisView.setOnClickListener(null);
    actPracticeBtnAnalysisView = null;
    actPracticeTvCollectionView.setOnClickListener(null);
    actPracticeTvCollectionView = null;
    actPracticeTvAnswerCardView.setOnClickListener(null);
    actPracticeTvAnswerCardView = null;
    actPracticeTvCorrectiveView.setOnClickListener(null);
    actPracticeTvCorrectiveView = null;
    actPracticeTvPreviousView.setOnClickListener(null);
    actPracticeTvPreviousView = null;
    actPracticeTvNextView.setOnClickListener(null);
    actPracticeTvNextView = null;
  }
}
