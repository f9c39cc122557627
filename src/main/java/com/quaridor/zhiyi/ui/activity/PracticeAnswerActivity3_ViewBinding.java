/*
 * Wires the views of a practice-answer screen into fields of PracticeAnswerActivity3, and undoes
 * that wiring in unbind. The constructor looks up each view by id under source, casts it to the
 * field's type and assigns it. Six of the views also get a debouncing click listener that forwards
 * to the activity's onViewClicked, and those views are kept in private fields here so unbind can
 * detach the listeners. The activity's fields are filled only once the constructor returns, and
 * unbind may run only once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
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

public class PracticeAnswerActivity3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private PracticeAnswerActivity3 target;

  /**
   * These six fields hold clickable views only so unbind can remove their listeners; views bound
   * without a listener need no such field, because nulling the activity's field is enough.
   */
  private View barTitleIvLeftView;

  private View barTitleBtnAnswerView;

  private View barTitleBtnReviewView;

  private View barTitleBtnAnswerRecordView;

  private View barTitleBtnFaultPreviewView;

  private View barTitleIvRightView;

  /**
   * Must run on the main thread. If an id is missing under source, findRequiredView throws
   * IllegalStateException naming the quoted field; if the view has another class, castView throws.
   * A layout that renames or retypes any of these ids therefore fails here at bind time rather
   * than on first use.
   */
  @UiThread
  public PracticeAnswerActivity3_ViewBinding(final PracticeAnswerActivity3 target, View source) {
    this.target = target;

    View view;
    target.mActPracticeCl = Utils.findRequiredViewAsType(source, R.id.act_practice_cl, "field 'mActPracticeCl'", ConstraintLayout.class);
    // A clickable view is first found as a plain View and then cast, so the same untyped reference
    // can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on a
    // main-thread post, so a quick double tap reaches onViewClicked once. Every listener here
    // forwards the clicked view to the same onViewClicked, which has to tell the buttons apart
    // from that argument.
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
    view = Utils.findRequiredView(source, R.id.bar_title_btn_answer_record, "field 'mBarTitleBtnAnswerRecord' and method 'onViewClicked'");
    target.mBarTitleBtnAnswerRecord = Utils.castView(view, R.id.bar_title_btn_answer_record, "field 'mBarTitleBtnAnswerRecord'", Button.class);
    barTitleBtnAnswerRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title_btn_fault_preview, "field 'mBarTitleBtnFaultPreview' and method 'onViewClicked'");
    target.mBarTitleBtnFaultPreview = Utils.castView(view, R.id.bar_title_btn_fault_preview, "field 'mBarTitleBtnFaultPreview'", Button.class);
    barTitleBtnFaultPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_title_iv_right, "field 'mBarTitleIvRight' and method 'onViewClicked'");
    target.mBarTitleIvRight = Utils.castView(view, R.id.bar_title_iv_right, "field 'mBarTitleIvRight'", ImageView.class);
    barTitleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so a widget of any class under this id is accepted.
    target.mActPracticeDivider1 = Utils.findRequiredView(source, R.id.act_practice_divider1, "field 'mActPracticeDivider1'");
    target.mActPracticeAnswer3Rv = Utils.findRequiredViewAsType(source, R.id.act_practice_answer3_rv, "field 'mActPracticeAnswer3Rv'", RecyclerView.class);
    target.mTvPreviewMode = Utils.findRequiredViewAsType(source, R.id.tv_preview_mode, "field 'mTvPreviewMode'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. The activity
   * is copied to a local before this.target is cleared, so the field assignments below still have
   * an object to write to.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeAnswerActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActPracticeCl = null;
    target.mBarTitleIvLeft = null;
    target.mBarTitleBtnAnswer = null;
    target.mBarTitleBtnReview = null;
    target.mBarTitleBtnAnswerRecord = null;
    target.mBarTitleBtnFaultPreview = null;
    target.mBarTitleCl = null;
    target.mBarTitleIvRight = null;
    target.mActPracticeDivider1 = null;
    target.mActPracticeAnswer3Rv = null;
    target.mTvPreviewMode = null;

    // Each anonymous listener holds the activity captured in the constructor, and clearing it
    // drops that reference. After this point a click on these six views reaches nothing.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    barTitleBtnAnswerView.setOnClickListener(null);
    barTitleBtnAnswerView = null;
    barTitleBtnReviewView.setOnClickListener(null);
    barTitleBtnReviewView = null;
    barTitleBtnAnswerRecordView.setOnClickListener(null);
    barTitleBtnAnswerRecordView = null;
    barTitleBtnFaultPreviewView.setOnClickListener(null);
    barTitleBtnFaultPreviewView = null;
    barTitleIvRightView.setOnClickListener(null);
    barTitleIvRightView = null;
  }
}
