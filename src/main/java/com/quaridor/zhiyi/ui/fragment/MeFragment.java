/*
 * Builds the "me" tab screen: a title, an avatar, a nickname, a new-message marker and a set of
 * labels that each open another activity. newInstance stores whether there are new messages in the
 * fragment arguments. initData then asks the presenter for user info and shows or hides the marker
 * from that argument. The presenter answers through showUserInfo, which sets the nickname and
 * loads the avatar with Glide. Tapping the personal-info area starts PersonalInfoActivity for a
 * result, and onActivityResult applies a returned nickname or avatar and posts a nickname change
 * on EventBus.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpFragment;
import com.quaridor.zhiyi.mvp.contract.MeContract;
import com.quaridor.zhiyi.mvp.model.eventbus.NicknameChangedEvent;
import com.quaridor.zhiyi.mvp.presenter.MePresenter;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.ui.activity.AgreementActivity;
import com.quaridor.zhiyi.ui.activity.AnswerSettingsActivity;
import com.quaridor.zhiyi.ui.activity.CollectionListActivity;
import com.quaridor.zhiyi.ui.activity.ContactUsActivity;
import com.quaridor.zhiyi.ui.activity.ExchangeCodeActivity;
import com.quaridor.zhiyi.ui.activity.FeedbackActivity;
import com.quaridor.zhiyi.ui.activity.MsgListActivity;
import com.quaridor.zhiyi.ui.activity.PersonalInfoActivity;
import com.quaridor.zhiyi.ui.activity.SearchActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.widgets.LabelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.View {
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.frag_me_label_exchange_code)
    LabelTextView mFragMeLabelExchangeCode;
    @BindView(R.id.frag_me_label_collector)
    LabelTextView mFragMeLabelCollector;
    @BindView(R.id.frag_me_label_message)
    LabelTextView mFragMeLabelMessage;
    @BindView(R.id.frag_me_label_answer_settings)
    LabelTextView mFragMeLabelAnswerSettings;
    @BindView(R.id.frag_me_label_question_search)
    LabelTextView mFragMeLabelQuestionSearch;
    @BindView(R.id.frag_me_label_distribution)
    LabelTextView mFragMeLabelDistribution;
    @BindView(R.id.frag_me_label_share)
    LabelTextView mFragMeLabelShare;
    @BindView(R.id.frag_me_label_feedback)
    LabelTextView mFragMeLabelFeedback;
    @BindView(R.id.frag_me_iv_user_ic)
    CircleImageView mFragMeIvUserIc;
    @BindView(R.id.frag_me_tv_nickname)
    TextView mFragMeTvNickname;
    @BindView(R.id.frag_me_msg_sign)
    View mFragMeMsgSign;

    /**
     * Bundle key shared by newInstance, which writes the flag, and initData, which reads it back.
     */
    private static String ARG_IS_HAVE_NEW_MSG = "is_have_new_msg";
    /**
     * Holds the flag from the arguments only after initData has run; before that it is false.
     */
    private boolean isHaveNewMsg = false;

    /**
     * Passes the flag through arguments rather than a field so it is kept when the system
     * re-creates the fragment, and initData reads it from there.
     */
    public static MeFragment newInstance(boolean isHaveNewMsg) {
        MeFragment meFragment = new MeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_HAVE_NEW_MSG,isHaveNewMsg);
        meFragment.setArguments(bundle);
        return meFragment;
    }

    @Override
    public MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_me;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.home_me_bar);
    }

    /**
     * Only starts the user-info request here; the view is filled later, when the presenter calls
     * showUserInfo.
     */
    @Override
    protected void initData() {
        mPresenter.getUserInfo();
        // Expects arguments written by newInstance; a missing key reads as false, which hides the
        // marker.
        isHaveNewMsg=getArguments().getBoolean(ARG_IS_HAVE_NEW_MSG);
        isShowMsgSign(isHaveNewMsg);
    }

    /**
     * One handler for every clickable view bound in the layout; the view's id picks the branch.
     */
    @OnClick({R.id.frag_me_label_exchange_code, R.id.frag_me_label_collector, R.id.frag_me_label_message,
            R.id.frag_me_label_answer_settings, R.id.frag_me_label_question_search, R.id.frag_me_label_distribution,
            R.id.frag_me_label_share, R.id.frag_me_label_feedback,
            R.id.frag_me_cl_personal_info, R.id.frag_me_label_privacy_agreement, R.id.frag_me_label_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_me_label_exchange_code:
                //兑换码
                AppUtil.startActivity(getContext(), ExchangeCodeActivity.class);
                break;
            case R.id.frag_me_label_collector:
                //收藏
                AppUtil.startActivity(getContext(), CollectionListActivity.class);
                break;
            case R.id.frag_me_label_message:
                //消息
                AppUtil.startActivity(getContext(), MsgListActivity.class);
                break;
            case R.id.frag_me_label_answer_settings:
                //答案设置
                AppUtil.startActivity(getContext(), AnswerSettingsActivity.class);
                break;
            case R.id.frag_me_label_question_search:
                //搜索题目
                AppUtil.startActivity(getContext(), SearchActivity.class);
                break;
            case R.id.frag_me_label_distribution:
                //分配
                break;
            case R.id.frag_me_label_share:
                //分享
                break;
            case R.id.frag_me_label_feedback:
                //反馈
                AppUtil.startActivity(getContext(), FeedbackActivity.class);
                break;
            // Request code 301 is passed on, but onActivityResult checks only the result code,
            // 302, and never the request code.
            case R.id.frag_me_cl_personal_info:
                //个人信息
                AppUtil.fragStartActivityForResult(this, PersonalInfoActivity.class, 301);
                break;
            case R.id.frag_me_label_privacy_agreement:
                //隐私协议
                AppUtil.startActivity(getContext(), AgreementActivity.class);
                break;
            case R.id.frag_me_label_contact_us:
                //联系我们
                AppUtil.startActivity(getContext(), ContactUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the contract view; a null icon path falls back to the default avatar in
     * showUserIc.
     */
    @Override
    public void showUserInfo(String userIc, String nickname) {
        showUserIc(userIc);
        mFragMeTvNickname.setText(nickname);
    }

    /**
     * 显示用户头像
     */
    private void showUserIc(String userIc) {
        // A null path loads the bundled default image. Any other path is appended to the server
        // host, so it must start with "/": "/u/1.png" becomes that host followed by "/u/1.png".
        // Both branches are cast to Object so the ternary has one type for load. Load failures
        // also fall back to the default image.
        Glide.with(this)
                .load(
                        userIc==null?(Object) Integer.valueOf(R.mipmap.ic_user_def): (Object) (RetrofitManager.getHost()+userIc)
                )
                .placeholder(R.mipmap.ic_user_def)
                .error(R.mipmap.ic_user_def)
                .into(mFragMeIvUserIc);
    }

    /**
     * 是否显示消息标志
     */
    public void isShowMsgSign(boolean isShow) {
        // GONE rather than INVISIBLE, so the marker takes no layout space while it is hidden.
        mFragMeMsgSign.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles what PersonalInfoActivity sends back: the extras "modify_nickname" and
     * "modify_user_ic", each applied only when it is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 302 leaves the screen unchanged, for example a back press that
        // returns without setting a result.
        if (resultCode == 302) {
            String nickname = data.getStringExtra("modify_nickname");
            String modifyUserIc = data.getStringExtra("modify_user_ic");
            // A null nickname means it was not changed, so both the label update and the event are
            // skipped.
            if (nickname != null) {
                mFragMeTvNickname.setText(nickname);
                // Other EventBus subscribers learn of the new nickname this way, since this
                // fragment only updates its own label.
                EventBus.getDefault().post(new NicknameChangedEvent(nickname));
            }
            if (modifyUserIc != null) {
                // The returned value goes through the same path as the first load, so it must also
                // be a server path that starts with "/".
                showUserIc(modifyUserIc);
            }
        }
    }
}
