/*
 * Shows a dialog at the bottom of the screen where the user sets up an exam in one of three modes:
 * random, by question type, or by chosen sections. It then returns the time, counts, mode and
 * section ids to a listener. The caller passes the counts as fragment arguments. initData copies
 * them into fields, uses them to set the ranges of the seek bars, and hands them to the presenter.
 * Buttons switch the mode by changing which panel is visible. Picking sections opens another
 * activity, and its choice comes back as an EventBus event. On submit the fragment gives the
 * presenter the active mode's inputs, and showCalcResult passes the result to
 * OnExamSettingResultListener before dismissing.
 */
package com.quaridor.zhiyi.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpDialogFragment;
import com.quaridor.zhiyi.mvp.contract.ExamSettingContract;
import com.quaridor.zhiyi.mvp.model.eventbus.SectionSelectEvent;
import com.quaridor.zhiyi.mvp.presenter.ExamSettingPresenter;
import com.quaridor.zhiyi.ui.activity.SectionChoiceActivity;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.Logcat;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.ExamSettingSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：考试设置
 */
public class ExamSettingFragment extends BaseMvpDialogFragment<ExamSettingPresenter> implements ExamSettingContract.View {

    /**
     * ButterKnife injects these views from the layout returned by getLayoutId, so they stay null
     * until the view is bound; initData and initView both depend on them being bound.
     */
    @BindView(R.id.frag_exam_setting_btn_random)
    Button mFragExamSettingBtnRandom;
    @BindView(R.id.frag_exam_setting_btn_question_type)
    Button mFragExamSettingBtnQuestionType;
    @BindView(R.id.frag_exam_setting_btn_section_type)
    Button mFragExamSettingBtnSectionType;
    @BindView(R.id.frag_exam_setting_seek_random_time)
    ExamSettingSeekBar mFragExamSettingSeekRandomTime;
    @BindView(R.id.frag_exam_setting_seek_section_time)
    ExamSettingSeekBar mFragExamSettingSeekSectionTime;
    @BindView(R.id.frag_exam_setting_seek_random_question_num)
    ExamSettingSeekBar mFragExamSettingSeekRandomQuestionNum;
    @BindView(R.id.frag_exam_setting_seek_section_question_num)
    ExamSettingSeekBar mFragExamSettingSeekSectionQuestionNum;
    @BindView(R.id.frag_exam_setting_seek_type_time)
    ExamSettingSeekBar mFragExamSettingSeekTypeTime;
    @BindView(R.id.frag_exam_setting_seek_type_single_choice)
    ExamSettingSeekBar mFragExamSettingSeekTypeSingleChoice;
    @BindView(R.id.frag_exam_setting_seek_type_multiple)
    ExamSettingSeekBar mFragExamSettingSeekTypeMultiple;
    @BindView(R.id.frag_exam_setting_seek_type_judgment)
    ExamSettingSeekBar mFragExamSettingSeekTypeJudgment;
    @BindView(R.id.frag_exam_setting_seek_type_fill_blank)
    ExamSettingSeekBar mFragExamSettingSeekTypeFillBlank;
    @BindView(R.id.frag_exam_setting_seek_type_short_answer)
    ExamSettingSeekBar mFragExamSettingSeekTypeShortAnswer;
    @BindView(R.id.frag_exam_setting_ll_random)
    LinearLayout mFragExamSettingLlRandom;
    @BindView(R.id.frag_exam_setting_ll_question_type)
    LinearLayout mFragExamSettingLlQuestionType;
    @BindView(R.id.frag_exam_setting_ll_section)
    LinearLayout mFragExamSettingLlSection;
    @BindView(R.id.frag_exam_setting_tv_total_question)
    TextView fragExamSettingTvTotalQuestion;
    @BindView(R.id.frag_exam_setting_tv_single_choice)
    TextView fragExamSettingTvSingleChoice;
    @BindView(R.id.frag_exam_setting_tv_multiple)
    TextView fragExamSettingTvMultiple;
    @BindView(R.id.frag_exam_setting_tv_judgment)
    TextView fragExamSettingTvJudgment;
    @BindView(R.id.frag_exam_setting_tv_fill_blank)
    TextView fragExamSettingTvFillBlank;
    @BindView(R.id.frag_exam_setting_tv_short_answer)
    TextView fragExamSettingTvShortAnswer;
    @BindView(R.id.frag_exam_setting_section_select)
    TextView fragExamSettingSectionSelect;
    /**
     * Counts supplied by the caller; they go unchanged to the presenter's setInitData, and
     * mTotalNum is reset to mOriginalTotalNum just before a random-mode submit.
     */
    private int mTotalNum;
    private int mSingleNum;
    private int mMultipleNum;
    private int mJudgmentNum;
    private int mFillBlankNum;
    private int mShortAnswerNum;
    /**
     * Original counts set each question bar's input range through setInputType and fill the
     * per-type label texts shown in initView.
     */
    private int mOriginalTotalNum;
    private int mOriginalSingleNum;
    private int mOriginalMultipleNum;
    private int mOriginalJudgmentNum;
    private int mOriginalFillBlankNum;
    private int mOriginalShortAnswerNum;
    /**
     * Current mode, one of "random", "type" or "section"; it decides which panel is visible, which
     * submit branch runs and which time bar showCalcResult reads, and it is passed to the listener
     * as the type string.
     */
    private String selectType = "random";
    /**
     * mOriginalSectionNum sizes the section question bar at start; setSectionCount later replaces
     * that range with the count for the chosen sections.
     */
    private int mOriginalSectionNum;
    private int mSectionNum;
    /**
     * Section ids from the latest SectionSelectEvent; null until such an event arrives, which
     * blocks a section-mode submit.
     */
    private List<Integer> mIds;

    /**
     * Packs the fourteen counts into the arguments Bundle under string keys that initData must
     * read back exactly, since a mismatched key silently yields the default 0; Android keeps
     * arguments across fragment re-creation, unlike constructor parameters.
     */
    public static ExamSettingFragment getInstance(int totalNum, int singleNum, int multipleNum, int judgmentNum,
                                                  int fillBlankNum, int shortAnswerNum, int originalTotalNum, int originalSingleNum,
                                                  int originalMultipleNum, int originalJudgmentNum, int originalFillBlankNum, int originalShortAnswerNum,
                                                  int originalSectionNum, int sectionNum) {
        ExamSettingFragment examSettingFragment = new ExamSettingFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("total_num", totalNum);
        arguments.putInt("single_num", singleNum);
        arguments.putInt("multiple_num", multipleNum);
        arguments.putInt("judgment_num", judgmentNum);
        arguments.putInt("fill_blank_num", fillBlankNum);
        arguments.putInt("short_answer_num", shortAnswerNum);
        arguments.putInt("original_total_num", originalTotalNum);
        arguments.putInt("original_single_num", originalSingleNum);
        arguments.putInt("original_multiple_num", originalMultipleNum);
        arguments.putInt("original_judgment_num", originalJudgmentNum);
        arguments.putInt("original_fill_blank_num", originalFillBlankNum);
        arguments.putInt("original_short_answer_num", originalShortAnswerNum);

        arguments.putInt("original_section_answer_num", originalSectionNum);
        arguments.putInt("section_answer_num", sectionNum);
        examSettingFragment.setArguments(arguments);

        return examSettingFragment;
    }

    @Override
    public ExamSettingPresenter initPresenter() {
        return new ExamSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_exam_setting;
    }

    @Override
    protected void initData() {
        // Each value is read with a default of 0, so an absent key means zero questions of that
        // kind; getArguments() is dereferenced directly, which relies on the instance coming from
        // getInstance.
        mTotalNum = getArguments().getInt("total_num", 0);
        mSingleNum = getArguments().getInt("single_num", 0);
        mMultipleNum = getArguments().getInt("multiple_num", 0);
        mJudgmentNum = getArguments().getInt("judgment_num", 0);
        mFillBlankNum = getArguments().getInt("fill_blank_num", 0);
        mShortAnswerNum = getArguments().getInt("short_answer_num", 0);
        mOriginalTotalNum = getArguments().getInt("original_total_num", 0);
        mOriginalSingleNum = getArguments().getInt("original_single_num", 0);
        mOriginalMultipleNum = getArguments().getInt("original_multiple_num", 0);
        mOriginalJudgmentNum = getArguments().getInt("original_judgment_num", 0);
        mOriginalFillBlankNum = getArguments().getInt("original_fill_blank_num", 0);
        mOriginalShortAnswerNum = getArguments().getInt("original_short_answer_num", 0);

        mOriginalSectionNum = getArguments().getInt("original_section_answer_num", 0);
        mSectionNum = getArguments().getInt("section_answer_num", 0);

        Logcat.d(">>>>>>>>>>1007,mTotalNum=" + mTotalNum + ";mSingleNum=" + mSingleNum);
        Logcat.d(">>>>>>>>>>1007,mOriginalTotalNum=" + mOriginalTotalNum + ";mOriginalSingleNum=" + mOriginalSingleNum);

        // The time bars are configured with 60 and the minute unit, while each question bar
        // receives the available count for its kind, so a kind with 0 questions gets a bar
        // configured with 0.
        mFragExamSettingSeekRandomTime.setInputType(60, "分钟");
        mFragExamSettingSeekSectionTime.setInputType(60, "分钟");
        mFragExamSettingSeekSectionTime.setTitle("考试时间");

        mFragExamSettingSeekTypeTime.setInputType(60, "分钟");

        mFragExamSettingSeekRandomQuestionNum.setInputType(mOriginalTotalNum, "题");
        mFragExamSettingSeekSectionQuestionNum.setInputType(mOriginalSectionNum, "题");
        mFragExamSettingSeekSectionQuestionNum.setTitle("题目总数");

        mFragExamSettingSeekTypeSingleChoice.setInputType(mOriginalSingleNum, "题");
        mFragExamSettingSeekTypeMultiple.setInputType(mOriginalMultipleNum, "题");
        mFragExamSettingSeekTypeJudgment.setInputType(mOriginalJudgmentNum, "题");
        mFragExamSettingSeekTypeFillBlank.setInputType(mOriginalFillBlankNum, "题");
        mFragExamSettingSeekTypeShortAnswer.setInputType(mOriginalShortAnswerNum, "题");
        // The presenter receives the whole set so that its later calc calls and show callbacks
        // work from the same numbers the bars were sized with.
        mPresenter.setInitData(mTotalNum, mSingleNum, mMultipleNum, mJudgmentNum, mFillBlankNum, mShortAnswerNum,
                mOriginalTotalNum, mOriginalSingleNum, mOriginalMultipleNum, mOriginalJudgmentNum, mOriginalFillBlankNum, mOriginalShortAnswerNum, mOriginalSectionNum, mSectionNum);
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroyView; without it onSectionSelect
        // never receives the section choice made in SectionChoiceActivity.
        EventBus.getDefault().register(this);
        // Applies the initial random mode so that only the random panel is visible when the dialog
        // opens.
        setRandomViewSelected();
        fragExamSettingTvTotalQuestion.setText(getString(R.string.exam_setting_total_question, mOriginalTotalNum));
        fragExamSettingTvSingleChoice.setText(getString(R.string.exam_setting_single_choice, mOriginalSingleNum));
        fragExamSettingTvMultiple.setText(getString(R.string.exam_setting_multiple, mOriginalMultipleNum));
        fragExamSettingTvJudgment.setText(getString(R.string.exam_setting_judgment, mOriginalJudgmentNum));
        fragExamSettingTvFillBlank.setText(getString(R.string.exam_setting_fill_blank, mOriginalFillBlankNum));
        fragExamSettingTvShortAnswer.setText(getString(R.string.exam_setting_short_answer, mOriginalShortAnswerNum));
        mFragExamSettingSeekRandomTime.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekRandomQuestionNum.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekTypeTime.setOnSeekBarProgressChangedListener(progress -> {
            // Moving the type-mode time bar lets the presenter recompute through calcTypeTime; the
            // other bars pass nothing to the presenter until submit.
            mPresenter.calcTypeTime(progress);
        });
        mFragExamSettingSeekTypeSingleChoice.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekTypeMultiple.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekTypeJudgment.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekTypeFillBlank.setOnSeekBarProgressChangedListener(progress -> {

        });
        mFragExamSettingSeekTypeShortAnswer.setOnSeekBarProgressChangedListener(progress -> {

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops EventBus from holding this fragment and delivering section events
        // after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the three mode buttons' selected state and the three panels' visibility in step with
     * selectType; any value other than "random" or "type" falls to section mode, so exactly one
     * button is selected and one panel is visible.
     */
    private void setRandomViewSelected() {
        if (selectType.equals("random")) {
            mFragExamSettingBtnRandom.setSelected(true);
            mFragExamSettingBtnQuestionType.setSelected(false);
            mFragExamSettingBtnSectionType.setSelected(false);
            mFragExamSettingLlRandom.setVisibility(View.VISIBLE);
            mFragExamSettingLlQuestionType.setVisibility(View.GONE);
            mFragExamSettingLlSection.setVisibility(View.GONE);
        } else if (selectType.equals("type")) {
            mFragExamSettingBtnRandom.setSelected(false);
            mFragExamSettingBtnQuestionType.setSelected(true);
            mFragExamSettingBtnSectionType.setSelected(false);
            mFragExamSettingLlRandom.setVisibility(View.GONE);
            mFragExamSettingLlQuestionType.setVisibility(View.VISIBLE);
            mFragExamSettingLlSection.setVisibility(View.GONE);
        } else {
            mFragExamSettingBtnRandom.setSelected(false);
            mFragExamSettingBtnQuestionType.setSelected(false);
            mFragExamSettingBtnSectionType.setSelected(true);
            mFragExamSettingLlRandom.setVisibility(View.GONE);
            mFragExamSettingLlQuestionType.setVisibility(View.GONE);
            mFragExamSettingLlSection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is available by onStart, so the layout is applied here: pinned to
        // the bottom, full width, height from the dialog_fragment_h dimension, and a 0.3 dim over
        // the content behind.
        Window window = getDialog().getWindow();
        //设置窗口在底部显示
        window.setGravity(Gravity.BOTTOM);
        //获取窗口的参数
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽度为match_parent
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_fragment_h);
        //设置dialog背景的透明度
        layoutParams.dimAmount = 0.3f;
        //把参数对象设置给窗口
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.frag_exam_setting_btn_question_type, R.id.frag_exam_setting_btn_random,
            R.id.frag_exam_setting_iv_close, R.id.frag_exam_setting_btn_submit, R.id.frag_exam_setting_section_select,
            R.id.frag_exam_setting_btn_section_type})
    public void onViewClicked(View view) {
        // The three mode buttons only change selectType and refresh the panels; values already
        // entered in a hidden panel stay on its bars and are used if that mode is chosen again.
        switch (view.getId()) {
            case R.id.frag_exam_setting_btn_question_type:
                selectType = "type";
                setRandomViewSelected();
                break;
            case R.id.frag_exam_setting_btn_random:
                selectType = "random";
                setRandomViewSelected();
                break;
            case R.id.frag_exam_setting_btn_section_type:
                selectType = "section";
                setRandomViewSelected();
                break;
            case R.id.frag_exam_setting_section_select:
                // -1 is the default when no question bank has been stored, and then only a toast
                // is shown; otherwise SectionChoiceActivity opens in selection mode for that bank,
                // and its answer returns through onSectionSelect.
                int id = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
                if (id == -1) {
                    ToastUtil.getInstance(getContext()).show(R.string.my_bank_no_selected_hint);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("test_bank_id", id);
                bundle.putBoolean("isSelect", true);
                AppUtil.startActivity(getContext(), SectionChoiceActivity.class, bundle);
                break;
            case R.id.frag_exam_setting_iv_close:
                dismiss();
                break;
            case R.id.frag_exam_setting_btn_submit:
                // Each branch hands the active mode's inputs to the presenter, then calcSubmit
                // runs once for all modes; the early return in section mode skips it.
                if (selectType.equals("random")) {
                    //选中随机组卷
                    mTotalNum = mOriginalTotalNum;

                    // Turns the chosen count into a truncated percentage of the total: 30 of 120
                    // gives 30 * 1.0f * 100 / 120 = 25.0, cast to 25. With a total of 0 the float
                    // division yields Infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    int slideTotalSize = (int) (mFragExamSettingSeekRandomQuestionNum.getInputNum() * 1.0f * 100 /
                            mTotalNum);
                    mPresenter.calcTotalNum(slideTotalSize, mFragExamSettingSeekRandomQuestionNum.getInputNum());

                } else if (selectType.equals("type")) {

                    //选择题型组卷
                    mPresenter.calcSingleNum(mFragExamSettingSeekTypeSingleChoice.getInputNum());
                    mPresenter.calcMultipleNum(mFragExamSettingSeekTypeMultiple.getInputNum());
                    mPresenter.calcJudgmentNum(mFragExamSettingSeekTypeJudgment.getInputNum());
                    mPresenter.calcFillBlankNum(mFragExamSettingSeekTypeFillBlank.getInputNum());
                    mPresenter.calcShortAnswerNum(mFragExamSettingSeekTypeShortAnswer.getInputNum());
                } else {
                    // Only a null mIds stops submission here; an empty list delivered by
                    // onSectionSelect passes this check.
                    if (mIds == null) {
                        ToastUtil.getInstance(getContext()).show("请选择章节");
                        return;
                    }
                    // Restores the section count to its original value before the presenter stores
                    // the section bar's current input.
                    mSectionNum = mOriginalSectionNum;
                    mPresenter.saveSectionNum(mFragExamSettingSeekSectionQuestionNum.getInputNum());
                }
                // calcSubmit is told only whether random mode is active; the values for the other
                // modes were already passed by the calls above.
                mPresenter.calcSubmit(selectType.equals("random"));
                break;
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the views can be updated
     * directly. A non-empty list highlights the select label and asks the presenter for the
     * question count of those sections. Null or empty clears the highlight, while mIds still takes
     * the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionSelect(SectionSelectEvent event) {
        mIds = event.getIds();
        if (mIds != null && mIds.size() > 0) {
            fragExamSettingSectionSelect.setSelected(true);
            mPresenter.getSectionCount(getSectionIds());
        } else {
            fragExamSettingSectionSelect.setSelected(false);
        }
    }

    /**
     * Joins mIds with commas and drops the trailing one, so [3, 7, 12] becomes "3,7,12" and an
     * empty list gives ""; it expects mIds to be non-null, which onSectionSelect checks before
     * calling it.
     */
    private String getSectionIds() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : mIds) {
            sb.append(String.valueOf(id)).append(",");
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    public void showRandomTime(int time) {
        mFragExamSettingSeekRandomTime.setTitle("考试时间");
    }

    @Override
    public void showTypeTime(int time) {
        mFragExamSettingSeekTypeTime.setTitle("考试时间");
    }

    @Override
    public void showRandomTimePregress(int progress) {
        mFragExamSettingSeekRandomTime.setProgress(progress);
    }

    @Override
    public void showTypeTimePregress(int progress) {
        mFragExamSettingSeekTypeTime.setProgress(progress);
    }

    @Override
    public void showTotalSeekBarTitle(int totalNum) {
        // The presenter calls this to label the random-mode count bar and set its value; the
        // per-type show...SeekBarTitle methods below do the same for their own bars.
        mFragExamSettingSeekRandomQuestionNum.setTitle("题目总数");
        mFragExamSettingSeekRandomQuestionNum.setInputContent(totalNum);
    }

    @Override
    public void showSingleSeekBarTitle(int singleNum) {
        mFragExamSettingSeekTypeSingleChoice.setTitle("单选题数");
        mFragExamSettingSeekTypeSingleChoice.setInputContent(singleNum);
    }

    @Override
    public void showMultipleSeekBarTitle(int multipleNum) {
        mFragExamSettingSeekTypeMultiple.setTitle("多选题数");
        mFragExamSettingSeekTypeMultiple.setInputContent(multipleNum);
    }

    @Override
    public void showJudgmentSeekBarTitle(int judgmentNum) {
        mFragExamSettingSeekTypeJudgment.setTitle("判断题数");
        mFragExamSettingSeekTypeJudgment.setInputContent(judgmentNum);
    }

    @Override
    public void showFillBlankSeekBarTitle(int fillBlankNum) {
        mFragExamSettingSeekTypeFillBlank.setTitle("填空题数");
        mFragExamSettingSeekTypeFillBlank.setInputContent(fillBlankNum);
    }

    @Override
    public void showShortAnswerSeekBarTitle(int shortAnswerNum) {
        mFragExamSettingSeekTypeShortAnswer.setTitle("简答题数");
        mFragExamSettingSeekTypeShortAnswer.setInputContent(shortAnswerNum);
    }

    @Override
    public void showSectionAnswerSeekBarTitle(int sectionNum) {
        mFragExamSettingSeekSectionQuestionNum.setTitle("题目总数");
        mFragExamSettingSeekSectionQuestionNum.setInputContent(sectionNum);
    }

    @Override
    public void showSectionTime(int time) {
        mFragExamSettingSeekSectionTime.setTitle("考试时间");
    }

    @Override
    public void showTotalSeekBarProgress(int progress) {
        // The presenter drives these progress setters to move each bar to a position it has
        // computed.
        mFragExamSettingSeekRandomQuestionNum.setProgress(progress);
    }

    @Override
    public void showSingleSeekBarProgress(int progress) {
        mFragExamSettingSeekTypeSingleChoice.setProgress(progress);
    }

    @Override
    public void showMultipleSeekBarProgress(int progress) {
        mFragExamSettingSeekTypeMultiple.setProgress(progress);
    }

    @Override
    public void showJudgmentSeekBarProgress(int progress) {
        mFragExamSettingSeekTypeJudgment.setProgress(progress);
    }

    @Override
    public void showFillBlankSeekBarProgress(int progress) {
        mFragExamSettingSeekTypeFillBlank.setProgress(progress);
    }

    @Override
    public void showShortAnswerSeekBarProgress(int progress) {
        mFragExamSettingSeekTypeShortAnswer.setProgress(progress);
    }

    @Override
    public void showCalcResult(boolean isSelectRandom, int totalNum, int singleNum, int multipleNum,
                               int judgmentNum, int fillBlankNum, int shortAnswerNum, int sectionNum) {

        // The time is read from the bar of the active mode: the random bar when isSelectRandom is
        // true, otherwise the section or type bar chosen by selectType.
        int time = isSelectRandom ? mFragExamSettingSeekRandomTime.getInputNum() :
                ("section".equals(selectType) ? mFragExamSettingSeekSectionTime : mFragExamSettingSeekTypeTime).getInputNum();
        // setOnExamSettingResultListener must have been called before a submit reaches this point,
        // as the field is used without a null check; dismiss comes after, so the dialog closes
        // only once the result has been delivered.
        mOnExamSettingResultListener.onExamSettingResult(isSelectRandom, time, singleNum, multipleNum,
                judgmentNum, fillBlankNum, shortAnswerNum, sectionNum, selectType, mIds);
        dismiss();
    }

    @Override
    public void setSectionCount(int count) {
        // Resizes the section question bar to the count the presenter found for the chosen
        // sections.
        mFragExamSettingSeekSectionQuestionNum.setInputType(count, "题");
    }

    /**
     * Receives the final settings: whether random mode was used, the minutes from the active time
     * bar, the per-type counts, the section count, the mode string and the chosen section ids,
     * which stay null if no section event arrived.
     */
    public interface OnExamSettingResultListener {
        void onExamSettingResult(boolean isSelectRandom, int time, int singleNum, int multipleNum,
                                 int judgmentNum, int fillBlankNum, int shortAnswerNum, int sectionNum, String type, List<Integer> ids);
    }

    /**
     * Held only in this field and not in the arguments, so the host must set it again on any
     * re-created instance.
     */
    private OnExamSettingResultListener mOnExamSettingResultListener;

    public void setOnExamSettingResultListener(OnExamSettingResultListener listener) {
        this.mOnExamSettingResultListener = listener;
    }
}
