/*
 * Binds five child views of an ExamSettingSeekBar to its fields. Each lookup throws if the id is
 * missing or the view has a different type. unbind clears the fields and may run only once.
 */
package com.quaridor.zhiyi.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.xw.repo.BubbleSeekBar;

/**
 * ButterKnife binder for ExamSettingSeekBar. All five views are required, and a missing id throws
 * during binding.
 */
public class ExamSettingSeekBar_ViewBinding implements Unbinder {
  private ExamSettingSeekBar target;

  @UiThread
  public ExamSettingSeekBar_ViewBinding(ExamSettingSeekBar target) {
    // The widget serves as its own source, so the lookups search the children it inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public ExamSettingSeekBar_ViewBinding(ExamSettingSeekBar target, View source) {
    this.target = target;

    target.mExamSettingTitle = Utils.findRequiredViewAsType(source, R.id.exam_setting_title, "field 'mExamSettingTitle'", TextView.class);
    // Throws here if the view under this id is not a BubbleSeekBar.
    target.mExamSettingSeek = Utils.findRequiredViewAsType(source, R.id.exam_setting_seek, "field 'mExamSettingSeek'", BubbleSeekBar.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mExamSettingSeekLlInput = Utils.findRequiredViewAsType(source, R.id.exam_setting_ll_input, "field 'mExamSettingSeekLlInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSettingSeekBar target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so clearing the fields is all that unbind has to do.
    target.mExamSettingTitle = null;
    target.mExamSettingSeek = null;
    target.mEtInput = null;
    target.mTvUnit = null;
    target.mExamSettingSeekLlInput = null;
  }
}
