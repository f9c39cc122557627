/*
 * Shows a practice session as a horizontally paged list of questions, one per screen, and keeps
 * answers, paging and progress in step with a presenter. initView builds the adapter and scroll
 * listener, then initData picks a data source by practice mode: one question or a list from the
 * intent, an answer record split into all and wrong questions, or a presenter load that begins
 * with progress. Questions arrive in pages of LIMIT, and an item whose id is 0 counts as unloaded,
 * so scrolling or jumping next to one requests its page. Answers go back through the presenter
 * when a full batch is ready, when the screen pauses, or from the adapter's listener, and the
 * presenter's callbacks drive the handler that scrolls and loads.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.PracticeAnswerContract3;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.presenter.PracticeAnswerPresenter3;
import com.quaridor.zhiyi.ui.adapter.PracticeAnswerAdapter;
import com.quaridor.zhiyi.ui.fragment.FontSettingFragment;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SharePreferenceUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;
import com.quaridor.zhiyi.widgets.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PracticeAnswerActivity3 extends BaseMvpActivity<PracticeAnswerPresenter3> implements PracticeAnswerContract3.View {

    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_iv_right)
    ImageView mBarTitleIvRight;
    @BindView(R.id.bar_title_btn_answer)
    Button mBarTitleBtnAnswer;
    @BindView(R.id.bar_title_btn_answer_record)
    Button mBarTitleBtnAnswerRecord;
    @BindView(R.id.bar_title_btn_review)
    Button mBarTitleBtnReview;
    @BindView(R.id.bar_title_btn_fault_preview)
    Button mBarTitleBtnFaultPreview;
    @BindView(R.id.act_practice_answer3_rv)
    RecyclerView mActPracticeAnswer3Rv;
    @BindView(R.id.act_practice_divider1)
    View mActPracticeDivider1;
    @BindView(R.id.act_practice_cl)
    ConstraintLayout mActPracticeCl;
    @BindView(R.id.tv_preview_mode)
    TextView mTvPreviewMode;

    private PracticeAnswerAdapter mPracticeAnswerAdapter;
    /**
     * Read from the "section_id" extra, default 0, and sent to the presenter as a string for
     * loading and with each submission.
     */
    private int mSectionId;
    private String mPracticeMode;
    /**
     * Stays null until the presenter reports one through getRecordId; it is then sent with every
     * answer submission.
     */
    private String mRecordId;
    /**
     * True only for the "wrong", "sequence" and "section" modes; only these restore saved progress
     * when questions load.
     */
    private boolean isProgressMode;
    /**
     * Last value from setProgress; a positive value, together with progress mode and no preview,
     * brings up the jump dialog after the first load.
     */
    private int mCurProgress;
    /**
     * Total question count from the latest load; the adapter list is padded to this length, and it
     * decides whether another page exists.
     */
    private int mTotal;
    private boolean mIsPreview;
    /**
     * 1-based number of the last page requested; it is recomputed from item positions before each
     * request.
     */
    private int mPage = 1;
    /**
     * Page size; placeholder counts, page numbers and the full-batch submit threshold are all
     * derived from it.
     */
    public static int LIMIT = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.act_practice_answer3;
    }

    @Override
    public PracticeAnswerPresenter3 initPresenter() {
        return new PracticeAnswerPresenter3();
    }

    /**
     * Shows the tip only while the stored flag is true, which is also the default; both button
     * listeners are empty, so the dialog only informs.
     */
    private void showMultiTip() {
        boolean multiTipShow = SharePreferenceUtil.getInstance(this).getBooleanValue("multi_tip_show", true);
        if (multiTipShow) {
            CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
            builder.setTitleId(R.string.hint);
            builder.setMessage("多选题需要点击显示答案才能判断题目是否正确");
            builder.setBtnLeftClickListener(v -> {
            });
            builder.setBtnRightClickListener(v -> {
            });
            builder.create().show();
        }
    }

    @Override
    protected void initView() {
        // Requires the intent to carry extras; the mode defaults to "sequence". In preview the
        // review button is hidden and the answer button is too, otherwise both are shown.
        mPracticeMode = getIntent().getExtras().getString("practice_mode", "sequence");
        mIsPreview = getIntent().getExtras().getBoolean("isPreview", false);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleBtnReview.setVisibility(mIsPreview ? View.GONE : View.VISIBLE);
        mBarTitleBtnAnswer.setVisibility(!mIsPreview ? View.VISIBLE : View.GONE);
        // Index 0 means day and any other value means night; the same index styles the bar and
        // goes to the adapter so both match.
        int dayOrNightMode = MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0);
        updateViewWhenDayOrNightModeChanged(dayOrNightMode);
        // The listener forwards the adapter's submissions and collection toggles to the presenter,
        // adding the mode, section and record id that only this activity holds.
        mPracticeAnswerAdapter = new PracticeAnswerAdapter(this, dayOrNightMode, mHandler, mIsPreview, mPracticeMode, new PracticeAnswerAdapter.OnSubmitAnswerListener() {
            @Override
            public void submitAnswer(List<QuestionInfo2> list, int pos) {
                mPresenter.submitAnswer(list, pos, mPracticeMode, mSectionId, mRecordId);
            }

            @Override
            public void collection(TextView view, QuestionInfo2 info) {
                mPresenter.collection(view, info);
            }
        });
        // A horizontal layout plus PagerSnapHelper makes each item fill the screen and snap like a
        // page.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mActPracticeAnswer3Rv.setLayoutManager(layoutManager);
        mActPracticeAnswer3Rv.setAdapter(mPracticeAnswerAdapter);
        // 关联RecycleView
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mActPracticeAnswer3Rv);
        // 滑动事件
        mActPracticeAnswer3Rv.addOnScrollListener(mScrollListener);
        // The screen starts in answer mode, which also switches the adapter into answer mode.
        setBarTitleBtnSelected(true);
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Submitting only once scrolling settles checks the batch after each page turn, not
            // repeatedly during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                submitAnswer();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
            int lastPos = layoutManager.findLastVisibleItemPosition();
            int pos = layoutManager.findFirstVisibleItemPosition();
            // Fires when the last visible index ends in 9 (49, 59, ...) and the item after it is
            // still an unloaded id-0 slot, so loaded pages are not fetched again. mPage is the
            // last page asked for: with mPage 1 and mTotal 230, 1 * 50 < 230 allows a load.
            if (lastPos % 10 == 9 && lastPos < recyclerView.getLayoutManager().getItemCount() - 1
                    && mPracticeAnswerAdapter.getData().get(lastPos + 1).getId() == 0) {
                // 向下滚动继续请求接口
                boolean needLoadNext = mPage * LIMIT < mTotal;
                if (needLoadNext) {
                    // With lastPos 49, 49 / 50 + 2 = 2, the page whose items fill indices 50 to
                    // 99.
                    mPage = lastPos / LIMIT + 2;
                    mPresenter.addQuestionInfosByMode(mPracticeMode, String.valueOf(mSectionId), mPage);
                }
            } else if (pos % 10 == 0 && pos > 1) {
                // 向上滚动继续请求接口
                if (mPracticeAnswerAdapter.getData().get(pos - 1).getId() == 0) {
                    // Reached when the first visible index is a multiple of 10 above 1 and the
                    // item just before it is unloaded; with pos 100, 100 / 50 = 2 requests the
                    // page covering indices 50 to 99.
                    mPage = pos / LIMIT;
                    mPresenter.addQuestionInfosByMode(mPracticeMode, String.valueOf(mSectionId), mPage);
                }
            }
        }
    };

    private void submitAnswer() {
        // Multi-choice selections are saved into the adapter's data first so that
        // needSubmitAnswerList can include them.
        mPracticeAnswerAdapter.saveMultiChoose();
        List<QuestionInfo2> list = mPracticeAnswerAdapter.needSubmitAnswerList();
        // Sends only a batch of exactly LIMIT answers in answer mode; smaller batches wait for
        // onPause. Position -1 tells submitAnswerCallback not to scroll.
        if (list.size() == LIMIT && mPracticeAnswerAdapter.isAnswerMode()) {
            mPresenter.submitAnswer(list, -1, mPracticeMode, mSectionId, mRecordId);
        }
    }

    @Override
    protected void initData() {
        // Needs mPracticeMode and the adapter, both set in initView, so this must run after it.
        isProgressMode = mPracticeMode.equals("wrong") || mPracticeMode.equals("sequence") ||
                mPracticeMode.equals("section");
        mSectionId = getIntent().getExtras().getInt("section_id", 0);
        if (TextUtils.equals(mPracticeMode, "quest_info")) {
            QuestionInfo2 questionInfo = getIntent().getParcelableExtra("question_info_data");
            // The stored font progress, default 50, maps through FontSettingPrefsHelper to a
            // dimension resource whose pixel size the adapter uses.
            int fontSizeIndex = MmkvUtil.getInstance().getInt("sp_question_text_font_progress", 50);
            int fontSizeId = FontSettingPrefsHelper.getFontSizeId(fontSizeIndex);
            float fontSize = getResources().getDimensionPixelSize(fontSizeId);
            List<QuestionInfo2> questionInfo2s = new ArrayList<>();
            questionInfo2s.add(questionInfo);
            mPracticeAnswerAdapter.setData(questionInfo2s, fontSize, mPracticeMode);
        } else if (TextUtils.equals(mPracticeMode, "answer_record")) {
            // Answer records swap the answer/review pair for the record/wrong-preview pair, and
            // selecting the record button loads the full list from the intent.
            mBarTitleIvRight.setVisibility(View.GONE);
            mBarTitleBtnAnswer.setVisibility(View.GONE);
            mBarTitleBtnReview.setVisibility(View.GONE);
            mBarTitleBtnAnswerRecord.setVisibility(View.VISIBLE);
            mBarTitleBtnFaultPreview.setVisibility(View.VISIBLE);
            setBarTitleRecordBtnSelected(true);
        } else if (TextUtils.equals(mPracticeMode, "section") && mIsPreview) {
            // A section preview shows the list passed in the intent and a preview label, without
            // asking the presenter for anything.
            List<QuestionInfo2> list = getIntent().getParcelableArrayListExtra("question_info_data_list");
            int fontSizeIndex = MmkvUtil.getInstance().getInt("sp_question_text_font_progress", 50);
            int fontSizeId = FontSettingPrefsHelper.getFontSizeId(fontSizeIndex);
            float fontSize = getResources().getDimensionPixelSize(fontSizeId);
            mPracticeAnswerAdapter.setData(list, fontSize, mPracticeMode);
            mTvPreviewMode.setVisibility(View.VISIBLE);
        } else {
            // Every other mode shows the tip, records the operation type unless previewing, and
            // asks for progress; the presenter replies through setProgress and
            // setQuestionInfosAndSectionInfos.
            showMultiTip();
            if (!mIsPreview)
                mPresenter.addOperationType(mPracticeMode);
            mPresenter.getProgress(mPracticeMode, String.valueOf(mSectionId));
        }
    }

    @Override
    protected boolean isNeedSensor() {
        // The shake sensor is enabled only while the shake-to-night setting is on.
        return AnswerSettingPrefsHelper.isShakeToNight();
    }

    /**
     * A shake switches the screen and its questions to night, as the font/night sheet does.
     */
    @Override
    protected void updateViewWhenNightModeChanged() {
        updateViewWhenDayOrNightModeChanged(1);
        mPracticeAnswerAdapter.dayOrNightModeChanged(1);
    }

    private void setBarTitleBtnSelected(boolean isAnswerMode) {
        // Keeps the two buttons mutually exclusive and passes the mode to the adapter;
        // submitAnswer and onPause submit only in answer mode.
        mBarTitleBtnAnswer.setSelected(isAnswerMode);
        mBarTitleBtnReview.setSelected(!isAnswerMode);
        mPracticeAnswerAdapter.updateAnswerMode(isAnswerMode);
    }

    private void setBarTitleRecordBtnSelected(boolean isAnswerRecordMode) {
        mBarTitleBtnAnswerRecord.setSelected(isAnswerRecordMode);
        mBarTitleBtnFaultPreview.setSelected(!isAnswerRecordMode);
        int fontSizeIndex = MmkvUtil.getInstance().getInt("sp_question_text_font_progress", 50);
        int fontSizeId = FontSettingPrefsHelper.getFontSizeId(fontSizeIndex);
        float fontSize = getResources().getDimensionPixelSize(fontSizeId);
        // The list is read from the intent on every switch, so going back to the record button
        // restores the full list after filtering.
        List<QuestionInfo2> list = getIntent().getParcelableArrayListExtra("question_info_data_list");
        if (!isAnswerRecordMode) {
            List<QuestionInfo2> wrongList = new ArrayList<>();
            for (QuestionInfo2 questionInfo2 : list) {
                // Keeps items whose isCorrect is 1, which the existing comment marks as wrong
                // answers.
                if (questionInfo2.isCorrect == 1) // 错题
                    wrongList.add(questionInfo2);
            }
            mPracticeAnswerAdapter.setData(wrongList, fontSize, mPracticeMode);
            // The data has just been replaced, so the view returns to the first question.
            mActPracticeAnswer3Rv.scrollToPosition(0);
        } else {
            mPracticeAnswerAdapter.setData(list, fontSize, mPracticeMode);
            mActPracticeAnswer3Rv.scrollToPosition(0);
        }
    }

    private void updateViewWhenDayOrNightModeChanged(int dayOrNightModeIndex) {
        // Both branches set the same views, so switching modes never leaves a mix of day and night
        // styling.
        if (dayOrNightModeIndex == 0) {
            mActPracticeCl.setBackgroundResource(R.color.white);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);
            mBarTitleBtnAnswer.setBackgroundResource(R.drawable.bg_btn_practice_answer_selector);
            mBarTitleBtnAnswerRecord.setBackgroundResource(R.drawable.bg_btn_practice_answer_selector);
            mBarTitleBtnReview.setBackgroundResource(R.drawable.bg_btn_practice_review_selector);
            mBarTitleBtnFaultPreview.setBackgroundResource(R.drawable.bg_btn_practice_review_selector);

            mBarTitleBtnAnswer.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mBarTitleBtnAnswerRecord.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mBarTitleBtnReview.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mBarTitleBtnFaultPreview.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mActPracticeDivider1.setBackgroundResource(R.color.divider_line);
        } else {
            mActPracticeCl.setBackgroundResource(R.color.bg_black3);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back_night);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting_night);
            mBarTitleBtnAnswer.setBackgroundResource(R.drawable.bg_btn_practice_answer_night_selector);
            mBarTitleBtnAnswerRecord.setBackgroundResource(R.drawable.bg_btn_practice_answer_night_selector);
            mBarTitleBtnReview.setBackgroundResource(R.drawable.bg_btn_practice_review_night_selector);
            mBarTitleBtnFaultPreview.setBackgroundResource(R.drawable.bg_btn_practice_review_night_selector);

            mBarTitleBtnAnswer.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mBarTitleBtnAnswerRecord.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mBarTitleBtnReview.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mBarTitleBtnFaultPreview.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mActPracticeDivider1.setBackgroundResource(R.color.bg_black2);
        }
    }

    @OnClick({R.id.bar_title_iv_left, R.id.bar_title_iv_right, R.id.bar_title_btn_answer, R.id.bar_title_btn_review,
            R.id.bar_title_btn_answer_record, R.id.bar_title_btn_fault_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.bar_title_iv_right:
                // The font sheet stores the new size through the presenter and resizes the adapter
                // at once; mode changes restyle the bar and the questions, and dismissal makes the
                // adapter reload its preferences.
                FontSettingFragment fontSettingFragment = FontSettingFragment.getInstance(1);
                fontSettingFragment.setOnClickFontSettingListener(new FontSettingFragment.OnClickFontSettingListener() {
                    @Override
                    public void onFontChanged(int fontSizeIndex) {
                        mPresenter.getQuestionTextFont(fontSizeIndex);
                        int fontSizeId = FontSettingPrefsHelper.getFontSizeId(fontSizeIndex);
                        float fontSize = getResources().getDimensionPixelSize(fontSizeId);
                        mPracticeAnswerAdapter.updateFont(fontSize);
                    }

                    @Override
                    public void onModeChanged(int dayOrNightMode) {
                        updateViewWhenDayOrNightModeChanged(dayOrNightMode);
                        mPracticeAnswerAdapter.dayOrNightModeChanged(dayOrNightMode);
                    }

                    @Override
                    public void onDismiss() {
                        mPracticeAnswerAdapter.updatePrefsInfo();
                    }
                });
                fontSettingFragment.show(getSupportFragmentManager(), "FontSettingFragment");
                break;
            case R.id.bar_title_btn_answer:
                setBarTitleBtnSelected(true);
                break;
            case R.id.bar_title_btn_review:
                setBarTitleBtnSelected(false);
                break;
            case R.id.bar_title_btn_answer_record:
                setBarTitleRecordBtnSelected(true);
                break;
            case R.id.bar_title_btn_fault_preview:
                setBarTitleRecordBtnSelected(false);
                break;
        }
    }

    @Override
    public void showEmptyHint() {
        // With no questions to practise, the message is shown and the screen closes.
        showMsg(R.string.practice_empty_hint);
        finish();
    }

    /**
     * Rebuilds the full list so each question sits at its absolute index: placeholder items fill
     * the pages before the current one and the unloaded tail. With cProgress 120, nowPage = 120 /
     * 50 + 1 = 3, so 100 placeholders are inserted ahead of the page-3 items, which then start at
     * index 100.
     */
    @Override
    public void setQuestionInfosAndSectionInfos(List<QuestionInfo2> list, int cProgress, int fontSizeId, String mode, int total) {
        mTotal = total;
        // Outside progress mode the progress is treated as 0, so no placeholders are added before
        // the first page.
        int curProgress = isProgressMode ? cProgress : 0;
        float fontSize = getResources().getDimensionPixelSize(fontSizeId);
        int nowPage = curProgress / LIMIT + 1;
        List<QuestionInfo2> placeholders = new ArrayList<>(); // 占位符
        if (nowPage > 1) {
            for (int i = 0; i < (nowPage - 1) * LIMIT; i++) {
                placeholders.add(new QuestionInfo2());
            }
            list.addAll(0, placeholders);
        }
        // With mTotal 230 and 150 items after the front padding, 80 more placeholders are
        // appended, giving the adapter one slot per question.
        if (list.size() < mTotal) {
            int missing = mTotal - list.size();
            for (int i = 0; i < missing; i++) {
                list.add(new QuestionInfo2());
            }
        }
        mPracticeAnswerAdapter.setData(list, fontSize, mode);
        // mCurProgress must already have been delivered by setProgress for this dialog to appear.
        if (mCurProgress > 0 && isProgressMode && !mIsPreview) {
            CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
            builder.setTitleId(R.string.hint);
            builder.setMessage("是否跳转之前进度？");
            builder.setBtnLeftClickListener(v -> {
                // Declining the jump reloads page 1 from the start.
                mPage = 1;
                mPresenter.addQuestionInfosByMode(mPracticeMode, String.valueOf(mSectionId), mPage);
            });
            builder.setBtnRightClickListener(v -> {
                // A progress equal to the total would point one past the last item, so it scrolls
                // to curProgress - 1; for a total of 230 that is index 229.
                if (mCurProgress == mTotal) {
                    mActPracticeAnswer3Rv.scrollToPosition(curProgress - 1);
                } else
                    mActPracticeAnswer3Rv.scrollToPosition(curProgress);
            });
            builder.create().show();
        }
    }

    /**
     * Places one loaded page into the existing list at startIndex and refreshes the total that the
     * next-page check uses.
     */
    @Override
    public void addQuestionInfosAndSectionInfos(List<QuestionInfo2> list, int startIndex, int fontSizeId, String mode, int total) {
        mTotal = total;
        float fontSize = getResources().getDimensionPixelSize(fontSizeId);
        mPracticeAnswerAdapter.addData(list, startIndex, fontSize, mode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike submitAnswer, any non-empty batch is sent here, so answers made since the last
        // full batch are not lost when the screen is left.
        if (!mIsPreview && mPracticeAnswerAdapter.isAnswerMode()) {
            mPracticeAnswerAdapter.saveMultiChoose();
            List<QuestionInfo2> list = mPracticeAnswerAdapter.needSubmitAnswerList();
            if (list.size() > 0) {
                mPresenter.submitAnswer(list, -1, mPracticeMode, mSectionId, mRecordId);
            }
        }
    }

    /**
     * Position -1 marks a batch submission that needs no scroll; any other position is posted to
     * the handler as message 21.
     */
    @Override
    public void submitAnswerCallback(List<QuestionInfo2> questionInfo2, int pos) {
        if (pos == -1)
            return;
        Message message = Message.obtain();
        message.what = 21;
        message.arg1 = pos;
        mHandler.sendMessage(message);
    }

    @Override
    public void getRecordId(String recordId) {
        this.mRecordId = recordId;
    }

    /**
     * Only the progress is kept; mTotal is set by the load callbacks instead.
     */
    @Override
    public void setProgress(int progress, int total) { // 设置当前进度
        mCurProgress = progress;
    }

    /**
     * Only message 21 is posted in this class; message 20 smooth-scrolls to arg1 for any sender
     * holding this handler, which is also passed to the adapter.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 20:
                    mActPracticeAnswer3Rv.smoothScrollToPosition(msg.arg1);
                    break;
                case 21:
                    int scrollPos = msg.arg1;
                    mActPracticeAnswer3Rv.scrollToPosition(scrollPos);
                    // 若当前没有更新数据，调接口
                    if (mPracticeAnswerAdapter.getData().get(scrollPos).getId() == 0) {
                        // Jumping to an unloaded slot fetches its page; for scrollPos 130, 130 /
                        // 50 + 1 = 3, the page covering indices 100 to 149.
                        mPage = scrollPos / LIMIT + 1;
                        mPresenter.addQuestionInfosByMode(mPracticeMode, String.valueOf(mSectionId), mPage);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener set up in initView so it no longer reacts once the screen is
        // destroyed.
        mActPracticeAnswer3Rv.removeOnScrollListener(mScrollListener);
    }

}
