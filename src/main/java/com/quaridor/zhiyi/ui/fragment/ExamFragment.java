/*
 * Shows the exam practice screen. It holds the user's avatar and nickname, a summary of the
 * current exam setup, and buttons that open the record list, the settings dialog or an exam.
 * Clicks go to ExamFragPresenter, and the ExamFragContract.View methods fill the summary, open the
 * settings dialog and launch ExamActivity3. The dialog's result is kept in mSelectType and mIds,
 * and mIds is later packed into the ExamInfo for the exam screen. The fragment stays registered
 * with EventBus from onCreate to onDestroy so that nickname changes reach the name label.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpFragment;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.ExamFragContract;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.eventbus.NicknameChangedEvent;
import com.quaridor.zhiyi.mvp.presenter.ExamFragPresenter;
import com.quaridor.zhiyi.net.RetrofitManager;
import com.quaridor.zhiyi.ui.activity.AnswerRecordActivity;
import com.quaridor.zhiyi.ui.activity.ExamActivity3;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.StringUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试
 */
public class ExamFragment extends BaseMvpFragment<ExamFragPresenter> implements ExamFragContract.View {

    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_tv_left)
    TextView mBarTitleTvLeft;
    @BindView(R.id.bar_title_iv_right)
    ImageView mBarTitleIvRight;
    @BindView(R.id.frag_exam_iv_user_ic)
    CircleImageView mFragExamIvUserIc;
    @BindView(R.id.frag_exam_tv_user_name)
    TextView mFragExamTvUserName;
    @BindView(R.id.frag_exam_tv_subject_value)
    TextView mFragExamTvSubjectValue;
    @BindView(R.id.frag_exam_tv_time_value)
    TextView mFragExamTvTimeValue;
    @BindView(R.id.frag_exam_tv_methods_value)
    TextView mFragExamTvMethodsValue;
    @BindView(R.id.frag_exam_tv_total_value)
    TextView mFragExamTvTotalValue;
    /**
     * The selectType last confirmed in the settings dialog. It is null until the dialog first
     * reports a result.
     */
    private String mSelectType;
    /**
     * The question ids confirmed in the settings dialog. While null, the exam is started with a
     * null id array.
     */
    private List<Integer> mIds;

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }


    @Override
    public ExamFragPresenter initPresenter() {
        return new ExamFragPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_exam;
    }


    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.exam_practice);
        mBarTitleIvRight.setVisibility(View.VISIBLE);

        mBarTitleTvLeft.setVisibility(View.VISIBLE);
        mBarTitleTvLeft.setText("考试记录");

        String userIcUrl = UserPrefsHelper.getUserIcUrl();
        String nickName = UserPrefsHelper.getNickName();

        // Relative avatar paths get the server host in front. Null or empty paths, and any path
        // starting with "http" (including "https"), are left unchanged.
        if (!StringUtil.isEmpty(userIcUrl) && !userIcUrl.startsWith("http")) {
            userIcUrl = RetrofitManager.getHost() + userIcUrl;
        }

        // ic_user_def is shown while the image loads and again if the load fails.
        Glide.with(this).load(userIcUrl)
                .placeholder(R.mipmap.ic_user_def)
                .error(R.mipmap.ic_user_def)
                .into(mFragExamIvUserIc);

        mFragExamTvUserName.setText(nickName);
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }


    @OnClick({R.id.bar_title_tv_left, R.id.bar_title_iv_right, R.id.frag_exam_btn_priority_not_to_do, R.id.frag_exam_btn_free_combination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_tv_left: {
                // A value of -1 means no question bank is selected, so the record screen opens
                // only once one is chosen.
                int curSelectedBankId = mPresenter.getCurSelectedBankId();
                if (curSelectedBankId == -1) {
                    ToastUtil.getInstance(getContext()).show(R.string.my_bank_no_selected_hint);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isExam", true);
                AppUtil.startActivity(getContext(), AnswerRecordActivity.class, bundle);
                break;
            }
            case R.id.bar_title_iv_right:
                mPresenter.showExamSetting();
                break;
            case R.id.frag_exam_btn_priority_not_to_do: {
                // Both exam buttons refuse to start while the presenter reports nothing selected.
                // They differ only in the mode string they pass on.
                if (mPresenter.isEmpty()) {
                    ToastUtil.getInstance(getContext()).show(R.string.my_bank_no_selected_hint);
                    return;
                }

                // 优先选未做的
                mPresenter.startExam("incomplete");
                break;
            }
            case R.id.frag_exam_btn_free_combination: {
                if (mPresenter.isEmpty()) {
                    ToastUtil.getInstance(getContext()).show(R.string.my_bank_no_selected_hint);
                    return;
                }

                // 自由组题
                mPresenter.startExam("all");
                break;
            }
        }

    }

    /**
     * 每次选择这个 Fragment 时都要刷新一次界面
     */
    public void selectedTab() {
        // The null check lets this be called before a presenter has been set.
        if (mPresenter != null) {
            mPresenter.updateDataWhenTabSelected();
        }
    }

    @Override
    public void showView(String subject, int totalTime, int typeTextId, int questionCount) {
        mFragExamTvSubjectValue.setText(subject);
        // When nothing is selected the time shows 0, whatever totalTime holds.
        mFragExamTvTimeValue.setText(getString(R.string.exam_time_value, mPresenter.isEmpty() ? 0 : totalTime));
        // typeTextId is a string resource id, so setText(int) looks up the text rather than
        // printing the number.
        mFragExamTvMethodsValue.setText(typeTextId);
        mFragExamTvTotalValue.setText(getString(R.string.exam_total_value, questionCount));

    }

    @Override
    public void showExamSettingFragment(int totalNum, int singleNum, int multipleNum, int judgmentNum,
                                        int fillBlankNum, int shortAnswerNum, int originalTotalNum, int originalSingleNum,
                                        int originalMultipleNum, int originalJudgmentNum, int originalFillBlankNum, int originalShortAnswerNum,
                                        int originalSectionNum, int sectionNum) {

        // The current and original counts are handed straight to the dialog, and this fragment
        // keeps none of them.
        ExamSettingFragment examSettingFragment = ExamSettingFragment.getInstance(totalNum, singleNum,
                multipleNum, judgmentNum, fillBlankNum, shortAnswerNum, originalTotalNum,
                originalSingleNum, originalMultipleNum, originalJudgmentNum, originalFillBlankNum, originalShortAnswerNum,
                originalSectionNum, sectionNum);

        // The listener stores selectType and ids on this fragment before it asks the presenter to
        // update, so a later startExamActivity can read mIds.
        examSettingFragment.setOnExamSettingResultListener(new ExamSettingFragment.OnExamSettingResultListener() {
            @Override
            public void onExamSettingResult(boolean isSelectRandom, int time, int singleNum, int multipleNum, int judgmentNum, int fillBlankNum,
                                            int shortAnswerNum, int sectionNum, String selectType, List<Integer> ids) {
                mSelectType = selectType;
                mIds = ids;
                mPresenter.updateData(isSelectRandom, time, singleNum, multipleNum, judgmentNum, fillBlankNum,
                        shortAnswerNum, sectionNum, mSelectType);

            }
        });
        examSettingFragment.show(getChildFragmentManager(), "examSettingFragment");
    }

    /**
     * Needs API 24 because the id list is converted with List.stream, which Android provides only
     * from 7.0.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void startExamActivity(String mode, int totalTime, int singleNum, int multipleNum, int judgmentNum,
                                  int fillBlankNum, int shortAnswerNum, int sectionNum,
                                  String selectType) {

        // getActivity() is cast to MainActivity, so this fragment must be hosted there. An expired
        // bank shows a hint and cancels the launch.
        if (((MainActivity) getActivity()).isCurBankExpire(mPresenter.getCurSelectedBankId())) {
            ToastUtil.getInstance(getContext()).show(R.string.my_bank_expire_hint);
            return;
        }

        Bundle bundle = new Bundle();
        // Unboxes the ids for the parcelable, so the list [3, 7] becomes the array {3, 7}. With no
        // ids from the dialog the array stays null.
        int[] ids = mIds != null ? mIds.stream().mapToInt(Integer::intValue).toArray() : null;
        bundle.putParcelable("exam_info", new ExamInfo(mode, totalTime, singleNum, multipleNum, judgmentNum,
                fillBlankNum, shortAnswerNum, sectionNum, selectType, ids));
        AppUtil.startActivity(getContext(), ExamActivity3.class, bundle);
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNicknameChangedEvent(NicknameChangedEvent event) {
        mFragExamTvUserName.setText(event.getNickname());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy, because EventBus throws if
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
