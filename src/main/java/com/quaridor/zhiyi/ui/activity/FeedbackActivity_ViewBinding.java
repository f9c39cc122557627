/*
 * Binds the feedback screen's layout to its activity. The constructor finds the title bar, the
 * opinion and phone inputs, the picture count text and the upload icon by id, and assigns them to
 * the activity's fields. It connects clicks on the back icon, the upload icon and the submit
 * button to onViewClicked. unbind clears the same fields and listeners and may run only once per
 * binding.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here marks a binding already
   * cleared.
   */
  private FeedbackActivity target;

  /**
   * Each clickable view is kept in one of these fields so its listener can be removed in unbind.
   */
  private View view7f0900d8;

  private View view7f0901e1;

  private View view7f0901de;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The back icon and the upload icon each serve as both a field and a click target, so they are
    // looked up once and then cast; a view of the wrong type fails here with the description
    // string.
    view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
    target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
    target.mLayoutFeedbackEtOpinion = Utils.findRequiredViewAsType(source, R.id.layout_feedback_et_opinion, "field 'mLayoutFeedbackEtOpinion'", EditText.class);
    target.mLayoutFeedbackTvPicNum = Utils.findRequiredViewAsType(source, R.id.layout_feedback_tv_pic_num, "field 'mLayoutFeedbackTvPicNum'", TextView.class);
    target.mLayoutFeedbackEtPhone = Utils.findRequiredViewAsType(source, R.id.layout_feedback_et_phone, "field 'mLayoutFeedbackEtPhone'", EditText.class);
    target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_feedback_iv_upload, "field 'mLayoutFeedbackIvUpload' and method 'onViewClicked'");
    target.mLayoutFeedbackIvUpload = Utils.castView(view, R.id.layout_feedback_iv_upload, "field 'mLayoutFeedbackIvUpload'", ImageView.class);
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field in the activity, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.layout_feedback_btn_submit, "method 'onViewClicked'");
    view7f0901de = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTitleIvLeft = null;
    target.mBarTitleTvTitle = null;
    target.mLayoutFeedbackEtOpinion = null;
    target.mLayoutFeedbackTvPicNum = null;
    target.mLayoutFeedbackEtPhone = null;
    target.mBarTitleCl = null;
    target.mLayoutFeedbackIvUpload = null;

    // The listeners capture the activity, so removing them stops the views from reaching it after
    // unbind.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
