/*
 * Butter Knife view binding for BuyActivity: the constructor looks up each view by id in the
 * source view, casts it, writes it into the activity's fields, and attaches debounced listeners
 * that pass the clicked view to the activity's onViewClicked. unbind undoes this once, nulling the
 * activity's fields and removing the listeners through three private view references. It must
 * follow the constructor, and it may run only once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.RadioTextView;

/**
 * Binds BuyActivity's twelve fields and its three click targets, which all route to
 * onViewClicked.
 */
public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private BuyActivity target;

  /**
   * Kept so unbind can detach the back icon's listener after the activity reference is gone.
   */
  private View barTitleIvLeftView;

  private View actBuyTvUseProcessView;

  private View actBuyBtnPaymentView;

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'barTitleIvLeft' and method 'onViewClicked'");
    target.barTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'barTitleIvLeft'", ImageView.class);
    barTitleIvLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.barTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'barTitleTvTitle'", TextView.class);
    target.actBuyTvQuestionBankNameTitle = Utils.findRequiredViewAsType(source, R.id.act_buy_tv_question_bank_name_title, "field 'actBuyTvQuestionBankNameTitle'", TextView.class);
    target.actBuyTvQuestionBankName = Utils.findRequiredViewAsType(source, R.id.act_buy_tv_question_bank_name, "field 'actBuyTvQuestionBankName'", TextView.class);
    target.actBuyTvChoiceSet = Utils.findRequiredViewAsType(source, R.id.act_buy_tv_choice_set, "field 'actBuyTvChoiceSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_buy_tv_use_process, "field 'mActBuyTvUseProcess' and method 'onViewClicked'");
    target.mActBuyTvUseProcess = Utils.castView(view, R.id.act_buy_tv_use_process, "field 'mActBuyTvUseProcess'", TextView.class);
    actBuyTvUseProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four RadioTextView options; a view of another type under these ids makes the cast throw
    // with the given description.
    target.mActBuyRadio1 = Utils.findRequiredViewAsType(source, R.id.act_buy_radio1, "field 'mActBuyRadio1'", RadioTextView.class);
    target.mActBuyRadio2 = Utils.findRequiredViewAsType(source, R.id.act_buy_radio2, "field 'mActBuyRadio2'", RadioTextView.class);
    target.mActBuyRadio3 = Utils.findRequiredViewAsType(source, R.id.act_buy_radio3, "field 'mActBuyRadio3'", RadioTextView.class);
    target.mActBuyRadio4 = Utils.findRequiredViewAsType(source, R.id.act_buy_radio4, "field 'mActBuyRadio4'", RadioTextView.class);
    target.actBuyTvPaymentInstructions = Utils.findRequiredViewAsType(source, R.id.act_buy_tv_payment_instructions, "field 'actBuyTvPaymentInstructions'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    // The payment button is click-only, and no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.act_buy_btn_payment, "method 'onViewClicked'");
    actBuyBtnPaymentView = view;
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
    BuyActivity target = this.target;
    // unbind() is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views from the activity after unbinding.
    target.barTitleIvLeft = null;
    target.barTitleTvTitle = null;
    target.actBuyTvQuestionBankNameTitle = null;
    target.actBuyTvQuestionBankName = null;
    target.actBuyTvChoiceSet = null;
    target.mActBuyTvUseProcess = null;
    target.mActBuyRadio1 = null;
    target.mActBuyRadio2 = null;
    target.mActBuyRadio3 = null;
    target.mActBuyRadio4 = null;
    target.actBuyTvPaymentInstructions = null;
    target.mIvQrcode = null;

    // Listeners are removed through the saved view references, so the views stop holding anonymous
    // listeners that capture the activity.
    barTitleIvLeftView.setOnClickListener(null);
    barTitleIvLeftView = null;
    actBuyTvUseProcessView.setOnClickListener(null);
    actBuyTvUseProcessView = null;
    actBuyBtnPaymentView.setOnClickListener(null);
    actBuyBtnPaymentView = null;
  }
}
