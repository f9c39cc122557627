/*
 * Wires the title, price, picture and preview views of an around-page row holder by id, and clears
 * them on unbind. The constructor has to run first, and unbind may run only once for each
 * instance.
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

public class AroundDetailAdapter$AroundDetailHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, so a second call finds null here and throws.
   */
  private AroundDetailAdapter.AroundDetailHolder target;

  @UiThread
  public AroundDetailAdapter$AroundDetailHolder_ViewBinding(AroundDetailAdapter.AroundDetailHolder target,
      View source) {
    this.target = target;

    // Each view is required, so an id missing from the row layout makes the lookup throw with the
    // quoted field name.
    target.mItemAroundDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.item_around_detail_tv_title, "field 'mItemAroundDetailTvTitle'", TextView.class);
    target.mItemAroundDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.item_around_detail_tv_price, "field 'mItemAroundDetailTvPrice'", TextView.class);
    target.mItemAroundDetailIvPic = Utils.findRequiredViewAsType(source, R.id.item_around_detail_iv_pic, "field 'mItemAroundDetailIvPic'", ImageView.class);
    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundDetailAdapter.AroundDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAroundDetailTvTitle = null;
    target.mItemAroundDetailTvPrice = null;
    target.mItemAroundDetailIvPic = null;
    target.mTvPreview = null;
  }
}
