/*
 * Assigns the icon ImageView and name TextView of a MyFileAdapter row from its view and nulls both
 * on unbind, which may be called once.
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

public class MyFileAdapter$MyFileHolder_ViewBinding implements Unbinder {
  private MyFileAdapter.MyFileHolder target;

  @UiThread
  public MyFileAdapter$MyFileHolder_ViewBinding(MyFileAdapter.MyFileHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks this id or the view there is not an ImageView.
    target.itemMyFileIvIc = Utils.findRequiredViewAsType(source, R.id.item_my_file_iv_ic, "field 'itemMyFileIvIc'", ImageView.class);
    target.itemMyFileTvContent = Utils.findRequiredViewAsType(source, R.id.item_my_file_tv_content, "field 'itemMyFileTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileAdapter.MyFileHolder target = this.target;
    // A repeated unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyFileIvIc = null;
    target.itemMyFileTvContent = null;
  }
}
