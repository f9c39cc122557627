/*
 * Wires the two views of a ChoiceJudgmentHolder to an inflated item view and later detaches them.
 * The constructor looks up the option icon and option text by id and stores them in the holder's
 * fields. unbind clears those fields and the stored target.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class ChoiceJudgmentAdapter$ChoiceJudgmentHolder_ViewBinding implements Unbinder {
  private ChoiceJudgmentAdapter.ChoiceJudgmentHolder target;

  @UiThread
  public ChoiceJudgmentAdapter$ChoiceJudgmentHolder_ViewBinding(
      ChoiceJudgmentAdapter.ChoiceJudgmentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or the view is of
    // another type; the quoted field name goes into that error message.
    target.itemChoiceJudgmentIvIc = Utils.findRequiredViewAsType(source, R.id.item_choice_judgment_iv_ic, "field 'itemChoiceJudgmentIvIc'", ImageView.class);
    target.itemChoiceJudgmentTvContent = Utils.findRequiredViewAsType(source, R.id.item_choice_judgment_tv_content, "field 'itemChoiceJudgmentTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceJudgmentAdapter.ChoiceJudgmentHolder target = this.target;
    // A binding can be cleared only once: target is nulled on the next line, so a second unbind
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemChoiceJudgmentIvIc = null;
    target.itemChoiceJudgmentTvContent = null;
  }
}
