/*
 * Connects an ExamSettingFragment to the views under a source view and sends clicks from six of
 * those views to the fragment's single onViewClicked method. The constructor looks up each
 * required view and stores it in the matching fragment field. Each clickable view is also kept in
 * a private field so that unbind can detach its listener later. unbind clears the fragment fields
 * and the listeners, and it may run only once per binding.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.ExamSettingSeekBar;

/**
 * Each instance serves one fragment and one view tree, and it stays valid from construction until
 * its single unbind call.
 */
public class ExamSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private ExamSettingFragment target;

  /**
   * Holds the random button so unbind can remove its listener; the other view fields below do the
   * same for the remaining clickable views.
   */
  private View view7f09013f;

  private View view7f09013e;

  private View view7f090140;

  private View view7f090147;

  /**
   * The close icon and the submit view bound below have no fragment field, so this field and the
   * next are the only references to them.
   */
  private View view7f090143;

  private View view7f090141;

  /**
   * The source view must contain every id looked up here. ButterKnife's Utils throws as soon as a
   * required view is missing or is not of the requested class, so binding fails at the first bad
   * id and does not continue with the rest.
   */
  @UiThread
  public ExamSettingFragment_ViewBinding(final ExamSettingFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn, and every use is copied into its own
    // field before the next lookup.
    View view;
    target.mFragExamSettingSeekRandomTime = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_random_time, "field 'mFragExamSettingSeekRandomTime'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekSectionTime = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_section_time, "field 'mFragExamSettingSeekSectionTime'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekRandomQuestionNum = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_random_question_num, "field 'mFragExamSettingSeekRandomQuestionNum'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekSectionQuestionNum = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_section_question_num, "field 'mFragExamSettingSeekSectionQuestionNum'", ExamSettingSeekBar.class);
    target.mFragExamSettingLlRandom = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_ll_random, "field 'mFragExamSettingLlRandom'", LinearLayout.class);
    target.mFragExamSettingLlSection = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_ll_section, "field 'mFragExamSettingLlSection'", LinearLayout.class);
    target.mFragExamSettingSeekTypeTime = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_time, "field 'mFragExamSettingSeekTypeTime'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekTypeSingleChoice = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_single_choice, "field 'mFragExamSettingSeekTypeSingleChoice'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekTypeMultiple = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_multiple, "field 'mFragExamSettingSeekTypeMultiple'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekTypeJudgment = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_judgment, "field 'mFragExamSettingSeekTypeJudgment'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekTypeFillBlank = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_fill_blank, "field 'mFragExamSettingSeekTypeFillBlank'", ExamSettingSeekBar.class);
    target.mFragExamSettingSeekTypeShortAnswer = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_seek_type_short_answer, "field 'mFragExamSettingSeekTypeShortAnswer'", ExamSettingSeekBar.class);
    target.mFragExamSettingLlQuestionType = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_ll_question_type, "field 'mFragExamSettingLlQuestionType'", LinearLayout.class);
    // The lookup and the cast are done as two steps so that one raw view receives both the typed
    // fragment field and the click listener. The description string names the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_btn_random, "field 'mFragExamSettingBtnRandom' and method 'onViewClicked'");
    target.mFragExamSettingBtnRandom = Utils.castView(view, R.id.frag_exam_setting_btn_random, "field 'mFragExamSettingBtnRandom'", Button.class);
    view7f09013f = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled on the main thread. Every listener here forwards to the same
    // onViewClicked, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_btn_question_type, "field 'mFragExamSettingBtnQuestionType' and method 'onViewClicked'");
    target.mFragExamSettingBtnQuestionType = Utils.castView(view, R.id.frag_exam_setting_btn_question_type, "field 'mFragExamSettingBtnQuestionType'", Button.class);
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_btn_section_type, "field 'mFragExamSettingBtnSectionType' and method 'onViewClicked'");
    target.mFragExamSettingBtnSectionType = Utils.castView(view, R.id.frag_exam_setting_btn_section_type, "field 'mFragExamSettingBtnSectionType'", Button.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragExamSettingTvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_total_question, "field 'fragExamSettingTvTotalQuestion'", TextView.class);
    target.fragExamSettingTvJudgment = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_judgment, "field 'fragExamSettingTvJudgment'", TextView.class);
    target.fragExamSettingTvSingleChoice = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_single_choice, "field 'fragExamSettingTvSingleChoice'", TextView.class);
    target.fragExamSettingTvFillBlank = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_fill_blank, "field 'fragExamSettingTvFillBlank'", TextView.class);
    target.fragExamSettingTvMultiple = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_multiple, "field 'fragExamSettingTvMultiple'", TextView.class);
    target.fragExamSettingTvShortAnswer = Utils.findRequiredViewAsType(source, R.id.frag_exam_setting_tv_short_answer, "field 'fragExamSettingTvShortAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_section_select, "field 'fragExamSettingSectionSelect' and method 'onViewClicked'");
    target.fragExamSettingSectionSelect = Utils.castView(view, R.id.frag_exam_setting_section_select, "field 'fragExamSettingSectionSelect'", TextView.class);
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon only gets a click listener and has no fragment field to assign.
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_iv_close, "method 'onViewClicked'");
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is bound the same way as the close icon: a listener only, with no field.
    view = Utils.findRequiredView(source, R.id.frag_exam_setting_btn_submit, "method 'onViewClicked'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The order matters: target is cleared first, then the fragment fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExamSettingFragment target = this.target;
    // A second call fails here, before it can touch fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.mFragExamSettingSeekRandomTime = null;
    target.mFragExamSettingSeekSectionTime = null;
    target.mFragExamSettingSeekRandomQuestionNum = null;
    target.mFragExamSettingSeekSectionQuestionNum = null;
    target.mFragExamSettingLlRandom = null;
    target.mFragExamSettingLlSection = null;
    target.mFragExamSettingSeekTypeTime = null;
    target.mFragExamSettingSeekTypeSingleChoice = null;
    target.mFragExamSettingSeekTypeMultiple = null;
    target.mFragExamSettingSeekTypeJudgment = null;
    target.mFragExamSettingSeekTypeFillBlank = null;
    target.mFragExamSettingSeekTypeShortAnswer = null;
    target.mFragExamSettingLlQuestionType = null;
    target.mFragExamSettingBtnRandom = null;
    target.mFragExamSettingBtnQuestionType = null;
    target.mFragExamSettingBtnSectionType = null;
    target.fragExamSettingTvTotalQuestion = null;
    target.fragExamSettingTvJudgment = null;
    target.fragExamSettingTvSingleChoice = null;
    target.fragExamSettingTvFillBlank = null;
    target.fragExamSettingTvMultiple = null;
    target.fragExamSettingTvShortAnswer = null;
    target.fragExamSettingSectionSelect = null;

    // Each anonymous listener captured the final target parameter, so a view that kept its
    // listener would still reference the fragment.
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
