/*
 * Butter Knife binding for MeFragment. The constructor finds each required view in the inflated
 * layout, writes it into the fragment's matching field and, for the eleven clickable views,
 * attaches a listener that forwards to onViewClicked. Views that carry a listener are also kept in
 * this object's own fields, because unbind must detach those listeners after it nulls the
 * fragment's view fields. The constructor runs once per inflated layout and unbind once
 * afterwards; a second unbind throws.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.widgets.LabelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * References to every view that got a click listener, kept only so unbind can remove each
     * listener; three of them have no matching field in the fragment.
     */
    private View exchangeCodeClick;
    private View collectorClick;
    private View messageClick;
    private View answerSettingsClick;
    private View questionSearchClick;
    private View distributionClick;
    private View shareClick;
    private View feedbackClick;
    private View personalInfoClick;
    private View privacyAgreementClick;
    private View contactUsClick;

    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // Each findRequired call fails at once if the id is missing from the layout, naming the
        // field or method in the message, so a layout change shows up when the view is bound, not
        // on first use.
        target.mBarTitleTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title_tv_title, "field 'mBarTitleTvTitle'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast, so the same object receives the listener and is stored in the typed field.
        View exchangeCode = Utils.findRequiredView(source, R.id.frag_me_label_exchange_code, "field 'mFragMeLabelExchangeCode' and method 'onViewClicked'");
        target.mFragMeLabelExchangeCode = Utils.castView(exchangeCode, R.id.frag_me_label_exchange_code, "field 'mFragMeLabelExchangeCode'", LabelTextView.class);
        this.exchangeCodeClick = exchangeCode;
        // Butter Knife's debouncing listener filters rapid repeated clicks, so a quick double tap
        // does not start the same activity twice.
        exchangeCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener calls the constructor's target parameter, not this.target, so
                // nulling this.target in unbind does not cut it off; that is why unbind removes
                // the listeners themselves.
                target.onViewClicked(clickedView);
            }
        });
        View collector = Utils.findRequiredView(source, R.id.frag_me_label_collector, "field 'mFragMeLabelCollector' and method 'onViewClicked'");
        target.mFragMeLabelCollector = Utils.castView(collector, R.id.frag_me_label_collector, "field 'mFragMeLabelCollector'", LabelTextView.class);
        this.collectorClick = collector;
        collector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View message = Utils.findRequiredView(source, R.id.frag_me_label_message, "field 'mFragMeLabelMessage' and method 'onViewClicked'");
        target.mFragMeLabelMessage = Utils.castView(message, R.id.frag_me_label_message, "field 'mFragMeLabelMessage'", LabelTextView.class);
        this.messageClick = message;
        message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View answerSettings = Utils.findRequiredView(source, R.id.frag_me_label_answer_settings, "field 'mFragMeLabelAnswerSettings' and method 'onViewClicked'");
        target.mFragMeLabelAnswerSettings = Utils.castView(answerSettings, R.id.frag_me_label_answer_settings, "field 'mFragMeLabelAnswerSettings'", LabelTextView.class);
        this.answerSettingsClick = answerSettings;
        answerSettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View questionSearch = Utils.findRequiredView(source, R.id.frag_me_label_question_search, "field 'mFragMeLabelQuestionSearch' and method 'onViewClicked'");
        target.mFragMeLabelQuestionSearch = Utils.castView(questionSearch, R.id.frag_me_label_question_search, "field 'mFragMeLabelQuestionSearch'", LabelTextView.class);
        this.questionSearchClick = questionSearch;
        questionSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View distribution = Utils.findRequiredView(source, R.id.frag_me_label_distribution, "field 'mFragMeLabelDistribution' and method 'onViewClicked'");
        target.mFragMeLabelDistribution = Utils.castView(distribution, R.id.frag_me_label_distribution, "field 'mFragMeLabelDistribution'", LabelTextView.class);
        this.distributionClick = distribution;
        distribution.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View share = Utils.findRequiredView(source, R.id.frag_me_label_share, "field 'mFragMeLabelShare' and method 'onViewClicked'");
        target.mFragMeLabelShare = Utils.castView(share, R.id.frag_me_label_share, "field 'mFragMeLabelShare'", LabelTextView.class);
        this.shareClick = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View feedback = Utils.findRequiredView(source, R.id.frag_me_label_feedback, "field 'mFragMeLabelFeedback' and method 'onViewClicked'");
        target.mFragMeLabelFeedback = Utils.castView(feedback, R.id.frag_me_label_feedback, "field 'mFragMeLabelFeedback'", LabelTextView.class);
        this.feedbackClick = feedback;
        feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three views are display-only: they are bound to fields with no listener, and
        // mFragMeMsgSign stays a plain View because the fragment only changes its visibility.
        target.mFragMeIvUserIc = Utils.findRequiredViewAsType(source, R.id.frag_me_iv_user_ic, "field 'mFragMeIvUserIc'", CircleImageView.class);
        target.mFragMeTvNickname = Utils.findRequiredViewAsType(source, R.id.frag_me_tv_nickname, "field 'mFragMeTvNickname'", TextView.class);
        target.mFragMeMsgSign = Utils.findRequiredView(source, R.id.frag_me_msg_sign, "field 'mFragMeMsgSign'");
        // Clickable views with no fragment field are stored only here, since onViewClicked tells
        // them apart by id alone.
        this.personalInfoClick = Utils.findRequiredView(source, R.id.frag_me_cl_personal_info, "method 'onViewClicked'");
        this.personalInfoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        this.privacyAgreementClick = Utils.findRequiredView(source, R.id.frag_me_label_privacy_agreement, "method 'onViewClicked'");
        this.privacyAgreementClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        this.contactUsClick = Utils.findRequiredView(source, R.id.frag_me_label_contact_us, "method 'onViewClicked'");
        this.contactUsClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Must be called at most once, after the view bound in the constructor is no longer used, so
     * the fragment stops holding views from a destroyed layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // this.target is cleared first, so a nested or repeated unbind call meets the null
            // check and throws instead of running the clearing twice.
            this.target = null;
            target.mBarTitleTvTitle = null;
            target.mFragMeLabelExchangeCode = null;
            target.mFragMeLabelCollector = null;
            target.mFragMeLabelMessage = null;
            target.mFragMeLabelAnswerSettings = null;
            target.mFragMeLabelQuestionSearch = null;
            target.mFragMeLabelDistribution = null;
            target.mFragMeLabelShare = null;
            target.mFragMeLabelFeedback = null;
            target.mFragMeIvUserIc = null;
            target.mFragMeTvNickname = null;
            target.mFragMeMsgSign = null;
            // Each anonymous listener holds the fragment, so setting it to null breaks the chain
            // from the view back to the fragment before the stored view reference is dropped.
            this.exchangeCodeClick.setOnClickListener((View.OnClickListener) null);
            this.exchangeCodeClick = null;
            this.collectorClick.setOnClickListener((View.OnClickListener) null);
            this.collectorClick = null;
            this.messageClick.setOnClickListener((View.OnClickListener) null);
            this.messageClick = null;
            this.answerSettingsClick.setOnClickListener((View.OnClickListener) null);
            this.answerSettingsClick = null;
            this.questionSearchClick.setOnClickListener((View.OnClickListener) null);
            this.questionSearchClick = null;
            this.distributionClick.setOnClickListener((View.OnClickListener) null);
            this.distributionClick = null;
            this.shareClick.setOnClickListener((View.OnClickListener) null);
            this.shareClick = null;
            this.feedbackClick.setOnClickListener((View.OnClickListener) null);
            this.feedbackClick = null;
            this.personalInfoClick.setOnClickListener((View.OnClickListener) null);
            this.personalInfoClick = null;
            this.privacyAgreementClick.setOnClickListener((View.OnClickListener) null);
            this.privacyAgreementClick = null;
            this.contactUsClick.setOnClickListener((View.OnClickListener) null);
            this.contactUsClick = null;
        }
    }
}
