/*
 * Connects MyBankActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the three
 * clickable views it keeps a reference and installs a listener that forwards to onViewClicked.
 * unbind undoes this by clearing the activity's fields and removing those listeners, and it may
 * run only once.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected
   * and rejected.
   */
  private MyBankActivity target;

  /**
   * These three views are kept only so unbind can remove their listeners.
   */
  private View view7f0900d8;

  private View view7f0900db;

  private View view7f090076;

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this text names the field and
    // method in that error; castView likewise fails if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is not clickable, so it is bound without a kept reference or a listener.
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_title_tv_right, "field 'mBarTitleTvRight' and method 'onViewClicked'");
    target.mBarTitleTvRight = Utils.castView(view, R.id.bar_title_tv_right, "field 'mBarTitleTvRight'", TextView.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActMyBankRv = Utils.findRequiredViewAsType(source, R.id.act_my_bank_rv, "field 'mActMyBankRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_my_bank_btn_submit, "field 'mActMyBankBtnSubmit' and method 'onViewClicked'");
    target.mActMyBankBtnSubmit = Utils.castView(view, R.id.act_my_bank_btn_submit, "field 'mActMyBankBtnSubmit'", Button.class);
    view7f090076 = view;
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
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mBarTitleTvRight = null;
    target.mActMyBankRv = null;
    target.mActMyBankBtnSubmit = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
