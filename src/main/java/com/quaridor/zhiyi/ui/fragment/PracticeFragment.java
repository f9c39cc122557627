/*
 * Practice tab: shows the selected bank's name and practice figures, and opens the sequential,
 * wrong-question, section, record or file screens after checking that a bank is selected and, for
 * practice, that it has not expired. The bank id and name come from MMKV keys, and a practice
 * batch left unsent in SharedPreferences under practice_data is sent again through the presenter
 * before the figures refresh. The fragment registers with EventBus in onCreate, unregisters in
 * onDestroy and reloads on each RefreshPracticeInfo. It casts its host to MainActivity, whose bank
 * list drives the expiry check.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpFragment;
import com.quaridor.zhiyi.mvp.contract.PracticeFragContract;
import com.quaridor.zhiyi.mvp.model.bean.SubmitPracticeInfo;
import com.quaridor.zhiyi.mvp.model.eventbus.RefreshPracticeInfo;
import com.quaridor.zhiyi.mvp.presenter.PracticeFragPresenter;
import com.quaridor.zhiyi.ui.activity.AnswerRecordActivity;
import com.quaridor.zhiyi.ui.activity.MainActivity;
import com.quaridor.zhiyi.ui.activity.MyBankActivity;
import com.quaridor.zhiyi.ui.activity.MyFileActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 练习
 */
public class PracticeFragment extends BaseMvpFragment<PracticeFragPresenter> implements PracticeFragContract.View {

    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.frag_practice_tv_bank_name)
    TextView mFragPracticeTvBankName;
    @BindView(R.id.frag_practice_tv_completion_rate)
    TextView mFragPracticeTvCompletionRate;
    @BindView(R.id.frag_practice_tv_correction_rate)
    TextView mFragPracticeTvCorrectionRate;
    @BindView(R.id.frag_practice_tv_total)
    TextView mFragPracticeTvTotal;
    @BindView(R.id.frag_practice_tv_incomplete)
    TextView mFragPracticeTvIncomplete;
    @BindView(R.id.frag_practice_tv_correct)
    TextView mFragPracticeTvCorrect;
    @BindView(R.id.frag_practice_tv_incorrect)
    TextView mFragPracticeTvIncorrect;

    /**
     * Takes no arguments; all state is read from storage when data loads.
     */
    public static PracticeFragment newInstance() {
        return new PracticeFragment();
    }

    @Override
    public PracticeFragPresenter initPresenter() {
        return new PracticeFragPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_practice;
    }

    @Override
    protected void initView() {
        mBarTitleTvTitle.setText(R.string.home_practice_bar);
    }

    @Override
    protected void initData() {
        // The first load runs the same path as an event-driven refresh.
        refreshPracticeInfo();
    }

    /**
     * Shows the selected bank's name, then resends a batch that an earlier practice could not
     * send; the presenter refreshes the figures after the send, or at once when nothing waits.
     */
    private void refreshPracticeInfo() {
        int selectedBankId = getSelectedBankId();
        // -1 means no bank has been chosen; then only the hint is shown and the presenter is not
        // called, so the figures keep their previous text.
        if (selectedBankId == -1) {
            mFragPracticeTvBankName.setText(R.string.my_bank_no_selected_hint);
            return;
        }
        // The name is read from its own key, with an empty string when that key is missing.
        mFragPracticeTvBankName.setText(MmkvUtil.getInstance().getString("sp_selected_test_bank_name", ""));

        String practiceData = SharePreferenceUtil.getInstance(getContext()).getStringValue("practice_data", "");
        // An empty stored value skips parsing and counts as nothing to send.
        SubmitPracticeInfo info = TextUtils.isEmpty(practiceData) ? null : new Gson().fromJson(practiceData, SubmitPracticeInfo.class);
        // A batch is sent again only if it holds at least one answer; its mode, section id and
        // record id go with it, together with the current bank id.
        if (info != null && info.data != null && !info.data.isEmpty()) {
            mPresenter.submitAnswer(info.data, selectedBankId, info.mode, info.sectionId, info.recordId);
        } else {
            mPresenter.updatePracticeSituation();
        }
    }

    private int getSelectedBankId() {
        // Returns -1 when the key is missing, which callers treat as no bank selected.
        return MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
    }

    /**
     * Practice needs a selected bank that has not expired; the record screen needs only the bank,
     * as on the exam tab.
     */
    private boolean canPractice(boolean isCheckExpire) {
        int selectedBankId = getSelectedBankId();
        // With no bank selected, a toast is shown and the action is blocked, whatever
        // isCheckExpire is.
        if (selectedBankId == -1) {
            ToastUtil.getInstance(getContext()).show(R.string.my_bank_no_selected_hint);
            return false;
        }
        // The expiry check casts the host to MainActivity and asks it about the selected bank id;
        // with isCheckExpire false it is skipped.
        if (isCheckExpire && ((MainActivity) getActivity()).isCurBankExpire(selectedBankId)) {
            ToastUtil.getInstance(getContext()).show(R.string.my_bank_expire_hint);
            return false;
        }
        return true;
    }

    @OnClick({R.id.frag_practice_tv_bank_name, R.id.frag_practice_tv_sequence, R.id.frag_practice_tv_wrong,
            R.id.frag_practice_tv_section, R.id.frag_practice_tv_record, R.id.frag_practice_tv_my_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_practice_tv_bank_name:
                // Choosing a bank needs no check.
                AppUtil.startActivity(getContext(), MyBankActivity.class);
                break;
            case R.id.frag_practice_tv_sequence:
            case R.id.frag_practice_tv_wrong: {
                if (!canPractice(true)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Both practice modes open the same answer screen, told apart only by the
                // practice_mode string.
                bundle.putString("practice_mode", view.getId() == R.id.frag_practice_tv_wrong ? "wrong" : "sequence");
                AppUtil.startActivity(getContext(), PracticeAnswerActivity3.class, bundle);
                break;
            }
            case R.id.frag_practice_tv_section: {
                if (!canPractice(true)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The section chooser receives the bank id in its bundle, read again after the
                // check has passed.
                bundle.putInt("test_bank_id", getSelectedBankId());
                AppUtil.startActivity(getContext(), SectionChoiceActivity.class, bundle);
                break;
            }
            case R.id.frag_practice_tv_record: {
                if (!canPractice(false)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // isExam false tells the record screen that it was opened from practice.
                bundle.putBoolean("isExam", false);
                AppUtil.startActivity(getContext(), AnswerRecordActivity.class, bundle);
                break;
            }
            case R.id.frag_practice_tv_my_file:
                // My files opens without any bank check.
                AppUtil.startActivity(getContext(), MyFileActivity.class);
                break;
        }
    }

    @Override
    public void updatePracticeSitution(String completionRate, String correctionRate, int total, int incomplete, int correct, int incorrect) {
        // Rates arrive as preformatted strings and get a percent sign here, while counts are shown
        // as plain numbers.
        mFragPracticeTvCompletionRate.setText(completionRate + "%");
        mFragPracticeTvCorrectionRate.setText(correctionRate + "%");
        mFragPracticeTvTotal.setText(String.valueOf(total));
        mFragPracticeTvIncomplete.setText(String.valueOf(incomplete));
        mFragPracticeTvCorrect.setText(String.valueOf(correct));
        mFragPracticeTvIncorrect.setText(String.valueOf(incorrect));
    }

    /**
     * Posted when another bank is chosen or practice answers were sent. A bank bought or activated
     * since the last load (sp_is_have_new_test_bank) reloads MainActivity's bank list first, so the
     * expiry check knows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPracticeInfo(RefreshPracticeInfo event) {
        // The flag is reset before the reload, so a later event does not reload the bank list
        // again.
        if (MmkvUtil.getInstance().getBoolean("sp_is_have_new_test_bank", false)) {
            MmkvUtil.getInstance().putBoolean("sp_is_have_new_test_bank", false);
            ((MainActivity) getActivity()).getBankList();
        }
        // The figures refresh on every event, whether or not the bank list was reloaded.
        refreshPracticeInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onStart means events still arrive while the fragment
        // is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it, EventBus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
