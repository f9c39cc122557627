/*
 * Connects the views of a CorrectiveActivity's layout to the activity's fields and sends clicks on
 * seven of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id inside the given source view, casts it to the field's type, and keeps every
 * clickable view in its own field. unbind uses those fields to remove the listeners and clear the
 * activity's fields. Call it exactly once after construction: a second call finds target already
 * null and throws IllegalStateException.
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

public class CorrectiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is also how a
     * repeated unbind is detected.
     */
    private CorrectiveActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can still
     * reach each one to detach its listener after it has nulled the activity's references.
     */
    private View barTitleIvLeftClickView;
    private View layoutFeedbackIvUploadClickView;
    private View problem1ClickView;
    private View problem2ClickView;
    private View problem3ClickView;
    private View problem4ClickView;
    /**
     * The submit button has no field on the activity, so this is the only reference to it and the
     * only way unbind can clear its listener.
     */
    private View layoutFeedbackBtnSubmitClickView;

    @UiThread
    public CorrectiveActivity_ViewBinding(CorrectiveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout type mismatch fails
        // here rather than at first use.
        target.mBarTitleIvLeft = Utils.castView(view, R.id.bar_title_iv_left, "field 'mBarTitleIvLeft'", ImageView.class);
        barTitleIvLeftClickView = view;
        // Every listener in this constructor forwards to the same target.onViewClicked, and the
        // activity tells the clicks apart by view id. DebouncingOnClickListener is ButterKnife's
        // listener base that ignores a second click arriving before the first has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field and no click handler are found and cast in one call, and no
        // reference to them is kept here.
        target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
        target.mLayoutFeedbackEtOpinion = Utils.findRequiredViewAsType(source, R.id.layout_feedback_et_opinion, "field 'mLayoutFeedbackEtOpinion'", EditText.class);
        target.mLayoutFeedbackTvPicNum = Utils.findRequiredViewAsType(source, R.id.layout_feedback_tv_pic_num, "field 'mLayoutFeedbackTvPicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_feedback_iv_upload, "field 'mLayoutFeedbackIvUpload' and method 'onViewClicked'");
        target.mLayoutFeedbackIvUpload = Utils.castView(view, R.id.layout_feedback_iv_upload, "field 'mLayoutFeedbackIvUpload'", ImageView.class);
        layoutFeedbackIvUploadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutFeedbackEtPhone = Utils.findRequiredViewAsType(source, R.id.layout_feedback_et_phone, "field 'mLayoutFeedbackEtPhone'", EditText.class);
        target.mBarTitleCl = Utils.findRequiredViewAsType(source, R.id.bar_title_cl, "field 'mBarTitleCl'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.act_corrective_tv_description_problem1, "field 'actCorrectiveTvDescriptionProblem1' and method 'onViewClicked'");
        target.actCorrectiveTvDescriptionProblem1 = Utils.castView(view, R.id.act_corrective_tv_description_problem1, "field 'actCorrectiveTvDescriptionProblem1'", TextView.class);
        problem1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_corrective_tv_description_problem2, "field 'actCorrectiveTvDescriptionProblem2' and method 'onViewClicked'");
        target.actCorrectiveTvDescriptionProblem2 = Utils.castView(view, R.id.act_corrective_tv_description_problem2, "field 'actCorrectiveTvDescriptionProblem2'", TextView.class);
        problem2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_corrective_tv_description_problem3, "field 'actCorrectiveTvDescriptionProblem3' and method 'onViewClicked'");
        target.actCorrectiveTvDescriptionProblem3 = Utils.castView(view, R.id.act_corrective_tv_description_problem3, "field 'actCorrectiveTvDescriptionProblem3'", TextView.class);
        problem3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_corrective_tv_description_problem4, "field 'actCorrectiveTvDescriptionProblem4' and method 'onViewClicked'");
        target.actCorrectiveTvDescriptionProblem4 = Utils.castView(view, R.id.act_corrective_tv_description_problem4, "field 'actCorrectiveTvDescriptionProblem4'", TextView.class);
        problem4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This binding is method-only, so the view is not cast and not assigned to the activity.
        view = Utils.findRequiredView(source, R.id.layout_feedback_btn_submit, "method 'onViewClicked'");
        layoutFeedbackBtnSubmitClickView = view;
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
        // The target is read into a local before the field is cleared, so the code below can still
        // null the activity's fields.
        CorrectiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops the activity from holding views past this point.
        target.mBarTitleIvLeft = null;
        target.mBarTitleTvTitle = null;
        target.mLayoutFeedbackEtOpinion = null;
        target.mLayoutFeedbackTvPicNum = null;
        target.mLayoutFeedbackIvUpload = null;
        target.mLayoutFeedbackEtPhone = null;
        target.mBarTitleCl = null;
        target.actCorrectiveTvDescriptionProblem1 = null;
        target.actCorrectiveTvDescriptionProblem2 = null;
        target.actCorrectiveTvDescriptionProblem3 = null;
        target.actCorrectiveTvDescriptionProblem4 = null;

        // The anonymous listeners capture the constructor's target parameter, so each one must be
        // detached. Otherwise the views would keep a reference to the activity even after
        // this.target is null.
        barTitleIvLeftClickView.setOnClickListener(null);
        barTitleIvLeftClickView = null;
        layoutFeedbackIvUploadClickView.setOnClickListener(null);
        layoutFeedbackIvUploadClickView = null;
        problem1ClickView.setOnClickListener(null);
        problem1ClickView = null;
        problem2ClickView.setOnClickListener(null);
        problem2ClickView = null;
        problem3ClickView.setOnClickListener(null);
        problem3ClickView = null;
        problem4ClickView.setOnClickListener(null);
        problem4ClickView = null;
        layoutFeedbackBtnSubmitClickView.setOnClickListener(null);
        layoutFeedbackBtnSubmitClickView = null;
    }
}
