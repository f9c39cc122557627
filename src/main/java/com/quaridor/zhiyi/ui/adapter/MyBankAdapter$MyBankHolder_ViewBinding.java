/*
 * Binds the icon, selection mark, name and expiry views of a MyBankAdapter row to its holder and
 * releases them on unbind. Two are looked up as ImageView and two as TextView. An id missing from
 * the row layout, or a view of another type, makes building the holder fail.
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

public class MyBankAdapter$MyBankHolder_ViewBinding implements Unbinder {
  private MyBankAdapter.MyBankHolder target;

  @UiThread
  public MyBankAdapter$MyBankHolder_ViewBinding(MyBankAdapter.MyBankHolder target, View source) {
    this.target = target;

    // Each lookup assigns one holder field on its own, so their order does not matter.
    target.itemMyBankIvIc = Utils.findRequiredViewAsType(source, R.id.item_my_bank_iv_ic, "field 'itemMyBankIvIc'", ImageView.class);
    target.itemMyBankIvSelected = Utils.findRequiredViewAsType(source, R.id.item_my_bank_iv_selected, "field 'itemMyBankIvSelected'", ImageView.class);
    target.itemMyBankTvContent = Utils.findRequiredViewAsType(source, R.id.item_my_bank_tv_content, "field 'itemMyBankTvContent'", TextView.class);
    target.itemMyBankTvExpire = Utils.findRequiredViewAsType(source, R.id.item_my_bank_tv_expire, "field 'itemMyBankTvExpire'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankAdapter.MyBankHolder target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyBankIvIc = null;
    target.itemMyBankIvSelected = null;
    target.itemMyBankTvContent = null;
    target.itemMyBankTvExpire = null;
  }
}
