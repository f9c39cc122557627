/*
 * Runs a timed exam as a horizontal RecyclerView that shows one question per page, with snapping
 * done by PagerSnapHelper, under ExamPresenter3. initView reads the saved bank id and the
 * day/night mode, builds the ExamAdapter and wires its callbacks. initData then asks the presenter
 * to create an exam record and load the questions. The presenter answers through setQuestionInfos,
 * showCountDownTime, getRecordId and submitSuccess. Leaving the screen first submits the answers,
 * unless the user is reviewing incorrect answers. The title bar's right icon opens a font and
 * theme dialog that restyles both the bar and the adapter.
 */
package com.quaridor.zhiyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.ExamContract3;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.presenter.ExamPresenter3;
import com.quaridor.zhiyi.ui.adapter.ExamAdapter;
import com.quaridor.zhiyi.ui.fragment.FontSettingFragment;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.util.List;

/**
 * 答题活动
 */
public class ExamActivity3 extends BaseMvpActivity<ExamPresenter3> implements ExamContract3.View {

    /**
     * These views are assigned by ExamActivity3_ViewBinding from the act_exam3 layout and set back
     * to null by its unbind.
     */
    @BindView(R.id.act_exam_cl)
    ConstraintLayout mActExamCl;
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_iv_right)
    ImageView mBarTitleIvRight;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_exam_divider1)
    View mActExamDivider1;
    @BindView(R.id.act_exam3_rv)
    RecyclerView mActExam3Rv;

    /**
     * Holds the questions and the user's answers; getSubmitAnswerInfo builds each submission from
     * it.
     */
    private ExamAdapter mExamAdapter;
    /**
     * Set in initView and then sent with both the record creation and every submission; it is -1
     * when no bank id has been saved.
     */
    private int selectedBankId;
    private String type;
    /**
     * Stays null until the presenter delivers the record id through getRecordId.
     */
    private String mRecordId;

    /**
     * Once true, back leaves the screen without submitting, and submitSuccess no longer calls
     * mExamAdapter.back().
     */
    private boolean isCheckIncorrectInfos = false;
    @Override
    public ExamPresenter3 initPresenter() {
        return new ExamPresenter3();
    }

    @Override
    protected void initView() {

        // These defaults are replaced at once by updateViewWhenDayOrNightModeChanged below, which
        // sets colours and icons for the stored mode.
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));

        mBarTitleIvRight.setVisibility(View.VISIBLE);
        mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);

        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);

        selectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);

        // 0 selects the day colours; any other value selects the night branch.
        int dayOrNightMode = MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0);
        updateViewWhenDayOrNightModeChanged(dayOrNightMode);

        // The adapter receives the same mode so that the question pages match the title bar.
        mExamAdapter = new ExamAdapter(this, dayOrNightMode);
        mExamAdapter.setOnExamClickLisenter(new ExamAdapter.OnExamClickLisenter() {
            @Override
            public void skipToIndex(int index, boolean smoothScroll) {
                if (smoothScroll) {
                    mActExam3Rv.smoothScrollToPosition(index);
                } else {
                    mActExam3Rv.scrollToPosition(index);
                }
            }

            @Override
            public void examClose() {
                finish();
            }

            @Override
            public void checkIncorrectInfos() {

                isCheckIncorrectInfos = true;
                // The countdown is stopped as soon as review begins, so no time-up hint can appear
                // during review.
                mPresenter.removeCountDownTime();
                mExamAdapter.checkIncorrectInfos();
            }

            @Override
            public void submit() {
                showLoading();
                // The loading indicator shown here is dismissed in submitSuccess.
                mPresenter.submitAnswer(mExamAdapter.getSubmitAnswerInfo(selectedBankId,mRecordId,type));
            }
        });
        // Combined with the PagerSnapHelper below, each horizontal swipe settles on exactly one
        // question.
        mActExam3Rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mActExam3Rv.setAdapter(mExamAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mActExam3Rv);
    }

    @Override
    protected void initData() {

        // The "exam_info" extra must be present; without it, the next line throws a
        // NullPointerException.
        ExamInfo examInfo = getIntent().getParcelableExtra("exam_info");
        type = examInfo.getType();
        // The new record's id comes back later through getRecordId and is stored in mRecordId.
        mPresenter.addExamRecord(type,selectedBankId);

        mPresenter.getQuestionInfos(examInfo);
    }

    private void updateViewWhenDayOrNightModeChanged(int dayOrNightMode) {
        if (dayOrNightMode == 0) {
            mActExamCl.setBackgroundResource(R.color.white);
            mBarTitleCl.setBackgroundResource(R.color.white);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);
            mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamDivider1.setBackgroundResource(R.color.divider_line);
        } else  {
            mActExamCl.setBackgroundResource(R.color.bg_black3);
            mBarTitleCl.setBackgroundResource(R.color.bg_black2);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back_night);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting_night);
            mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamDivider1.setBackgroundResource(R.color.bg_black2);
        }
    }

    @Override
    public void setQuestionInfos(List<QuestionInfo2> questionInfos, int textSizeId) {
        // getDimensionPixelSize returns whole pixels, which are widened to float for the adapter.
        float textSize = getResources().getDimensionPixelSize(textSizeId);
        mExamAdapter.setData(questionInfos, textSize);
    }

    @Override
    public void submitSuccess() {
        dismissLoading();
        // In review mode the answers are still submitted, but the adapter's back step is skipped.
        if (!isCheckIncorrectInfos)
            mExamAdapter.back();
    }

    @Override
    public void showCountDownTime(String countDownTime) {
        mBarTitleTvTitle.setText(getString(R.string.exam_count_down, countDownTime));
    }

    @Override
    public void showTimeUpHint() {
        showMsg(R.string.exam_time_up_hint);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_red));
    }

    @Override
    public void getRecordId(String recordId) {
        mRecordId = recordId;
    }

    @Override
    public void onBackPressed() {
        // Outside review mode the screen is not closed here; the presenter submits, and
        // submitSuccess then calls mExamAdapter.back().
        if (isCheckIncorrectInfos) {
            super.onBackPressed();
        } else {
            showLoading();
            mPresenter.submitAnswer(mExamAdapter.getSubmitAnswerInfo(selectedBankId,mRecordId,type));
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.bar_title_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bar_title_iv_left:
                // The left icon takes the same submit-first path as the system back button.
                onBackPressed();
                break;
            case R.id.bar_title_iv_right:
                FontSettingFragment fontSettingFragment = FontSettingFragment.getInstance(1);
                fontSettingFragment.setOnClickFontSettingListener(new FontSettingFragment.OnClickFontSettingListener() {

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onFontChanged(int fontStatus) {
                        // The presenter is told the new status, and the adapter is resized right
                        // away from FontSettingPrefsHelper's dimension id.
                        mPresenter.getQuestionTextFont(fontStatus);
                        int textSizeId = FontSettingPrefsHelper.getFontSizeId(fontStatus);
                        float fontSize = getResources().getDimensionPixelSize(textSizeId);
                        mExamAdapter.updateFont(fontSize);
                    }

                    @Override
                    public void onModeChanged(int mode) {
                        // The title bar and the question pages switch together, so they cannot
                        // disagree.
                        updateViewWhenDayOrNightModeChanged(mode);
                        mExamAdapter.dayOrNightModeChanged(mode);
                    }
                });
                fontSettingFragment.show(getSupportFragmentManager(), "FontSettingFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has finished its own teardown.
        mPresenter.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exam3;
    }
}
