/*
 * Finds each view that a section-choice row holder uses in the row's inflated layout and stores it
 * in the holder's fields; unbind later sets those fields back to null. The holder must not touch
 * these views before the constructor has run. Unbind works only once, because it clears the stored
 * target and a second call then throws.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class SectionChoiceAdapter$SectionChoiceHolder_ViewBinding implements Unbinder {
  private SectionChoiceAdapter.SectionChoiceHolder target;

  @UiThread
  public SectionChoiceAdapter$SectionChoiceHolder_ViewBinding(
      SectionChoiceAdapter.SectionChoiceHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type. A layout edit that removes or retypes one of these ids therefore breaks
    // row creation at once rather than later at bind time.
    target.itemSectionChoiceTvTitle = Utils.findRequiredViewAsType(source, R.id.item_section_choice_tv_title, "field 'itemSectionChoiceTvTitle'", TextView.class);
    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    target.mRvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'mRvSub'", RecyclerView.class);
    target.mIvIc = Utils.findRequiredViewAsType(source, R.id.item_section_choice_iv_ic, "field 'mIvIc'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.item_section_choice_iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.item_section_choice_iv_down, "field 'mIvDown'", ImageView.class);
    target.mIvSectionCheck = Utils.findRequiredViewAsType(source, R.id.item_section_check, "field 'mIvSectionCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionChoiceAdapter.SectionChoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSectionChoiceTvTitle = null;
    target.mTvPreview = null;
    target.mRvSub = null;
    target.mIvIc = null;
    target.mIvRight = null;
    target.mIvDown = null;
    target.mIvSectionCheck = null;
  }
}
