/*
 * Binds the practice screen by finding eight TextViews in the inflated source view and storing
 * them in the fragment's fields. It also sends clicks from six views (the bank name and five
 * entries that have no field) through debouncing listeners to a single onViewClicked, which tells
 * them apart by the view it receives. The constructor needs a fully inflated layout and runs on
 * the UI thread. unbind may be called only once. It nulls the fields and detaches every listener,
 * so the view tree no longer holds the fragment.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

/**
 * Wires the fragment's fields and its onViewClicked handler to the layout.
 */
public class PracticeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private PracticeFragment target;

  /**
   * The same view as mFragPracticeTvBankName, kept apart from it because unbind nulls that field
   * before it removes the listener from this view.
   */
  private View viewBankName;

  private View viewSequence;

  private View viewWrong;

  private View viewSection;

  private View viewRecord;

  private View viewMyFile;

  /**
   * Each required lookup throws if its id is missing from source, and the message names the field
   * or method. A layout without any of these ids therefore fails while binding, not on first use.
   */
  @UiThread
  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    View view;
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    // The bank name is both a field and a click target, so it is looked up once and then cast,
    // instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_bank_name, "field 'mFragPracticeTvBankName' and method 'onViewClicked'");
    target.mFragPracticeTvBankName = Utils.castView(view, R.id.frag_practice_tv_bank_name, "field 'mFragPracticeTvBankName'", TextView.class);
    viewBankName = view;
    // The listener calls the fragment through the captured constructor parameter, not through
    // this.target. Removing the listener in unbind is what drops that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every entry calls the same handler, so the fragment must switch
        // on its id.
        target.onViewClicked(p0);
      }
    });
    target.mFragPracticeTvCompletionRate = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_completion_rate, "field 'mFragPracticeTvCompletionRate'", TextView.class);
    target.mFragPracticeTvCorrectionRate = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_correction_rate, "field 'mFragPracticeTvCorrectionRate'", TextView.class);
    target.mFragPracticeTvTotal = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_total, "field 'mFragPracticeTvTotal'", TextView.class);
    target.mFragPracticeTvIncomplete = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_incomplete, "field 'mFragPracticeTvIncomplete'", TextView.class);
    target.mFragPracticeTvCorrect = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_correct, "field 'mFragPracticeTvCorrect'", TextView.class);
    target.mFragPracticeTvIncorrect = Utils.findRequiredViewAsType(source, R.id.frag_practice_tv_incorrect, "field 'mFragPracticeTvIncorrect'", TextView.class);
    // The entries have no field and are kept only so their listener can be removed.
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_sequence, "method 'onViewClicked'");
    viewSequence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_wrong, "method 'onViewClicked'");
    viewWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_section, "method 'onViewClicked'");
    viewSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_practice_tv_my_file, "method 'onViewClicked'");
    viewMyFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copying target to a local first lets this.target be nulled at once while the fragment's fields
   * are still cleared through the copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after the fragment's view is gone stops the fragment from keeping the old
    // view hierarchy alive.
    target.mBarTitleTvTitle = null;
    target.mFragPracticeTvBankName = null;
    target.mFragPracticeTvCompletionRate = null;
    target.mFragPracticeTvCorrectionRate = null;
    target.mFragPracticeTvTotal = null;
    target.mFragPracticeTvIncomplete = null;
    target.mFragPracticeTvCorrect = null;
    target.mFragPracticeTvIncorrect = null;

    // Listeners are removed through the saved views, because the fields that could reach them were
    // nulled just above.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewSequence.setOnClickListener(null);
    viewSequence = null;
    viewWrong.setOnClickListener(null);
    viewWrong = null;
    viewSection.setOnClickListener(null);
    viewSection = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewMyFile.setOnClickListener(null);
    viewMyFile = null;
  }
}
