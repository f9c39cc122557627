/*
 * Runs an exam screen that shows one question at a time, collects answers, moves between
 * questions, shows a countdown in the title and ends with a result dialog. ExamPresenter holds the
 * questions, the current position and the counts. This activity acts as its passive view, and the
 * presenter calls back into the ExamContract.View methods to show each question. Every action that
 * leaves the current question (previous, next, an answer-card jump or exiting) first calls
 * saveAnswer, so the presenter records the input before a new question overwrites the shared
 * option list or text box. The day/night look is read from the MMKV key "sp_day_or_night_mode",
 * where 0 means day and any other value night. The isCheckIncorrectInfos flag changes what back
 * and submit do once the user chooses to review wrong answers.
 */
package com.quaridor.zhiyi.ui.activity;

import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.base.BaseMvpActivity;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.mvp.contract.ExamContract;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.presenter.ExamPresenter;
import com.quaridor.zhiyi.ui.adapter.ChoiceJudgmentAdapter;
import com.quaridor.zhiyi.ui.fragment.AnswerCardFragment;
import com.quaridor.zhiyi.ui.fragment.FontSettingFragment;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;

import java.util.List;

public class ExamActivity extends BaseMvpActivity<ExamPresenter> implements ExamContract.View {
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_tv_title)
    TextView mBarTitleTvTitle;
    @BindView(R.id.bar_title_tv_right)
    TextView mBarTitleTvRight;
    @BindView(R.id.bar_title_iv_right)
    ImageView mBarTitleIvRight;
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_exam_divider1)
    View mActExamDivider1;
    @BindView(R.id.act_exam_tv_index)
    TextView mActExamTvIndex;
    @BindView(R.id.act_exam_tv_question)
    TextView mActExamTvQuestion;
    @BindView(R.id.layout_answer_choice_judgment_rv)
    RecyclerView mLayoutAnswerChoiceJudgmentRv;
    @BindView(R.id.layout_answer_objective_et_answer)
    EditText layoutAnswerObjectiveEtAnswer;
    @BindView(R.id.act_exam_divider2)
    View mActExamDivider2;
    @BindView(R.id.act_exam_tv_previous)
    TextView mActExamTvPrevious;
    @BindView(R.id.act_exam_tv_next)
    TextView mActExamTvNext;
    /**
     * The container for free-text answers. The show methods make it visible, and only
     * hideQuestionView hides it again.
     */
    @BindView(R.id.layout_answer_objective_ll)
    LinearLayout mLayoutObjectiveAnswerLl;
    @BindView(R.id.act_exam_cl)
    ConstraintLayout mActExamCl;
    @BindView(R.id.act_exam_bottom_bg)
    View mActExamBottomBg;
    @BindView(R.id.act_exam_tv_answer_card)
    TextView mActExamTvAnswerCard;
    @BindView(R.id.act_exam_tv_submit)
    TextView mActExamTvSubmit;
    /**
     * A single adapter serves every choice and judgment question. Its data list is what saveAnswer
     * hands to the presenter for question types "0" to "2".
     */
    private ChoiceJudgmentAdapter mChoiceJudgmentAdapter;
    /**
     * Stays false until the user picks the review-incorrect button in the result dialog. Once
     * true, back leaves the screen directly and the bottom submit button does nothing. Nothing in
     * this class sets it back to false.
     */
    private boolean isCheckIncorrectInfos = false;

    @Override
    public ExamPresenter initPresenter() {
        return new ExamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exam;
    }

    @Override
    protected void initView() {
        // These title-bar colours are set first, but the mode update that runs at the end of
        // initView restyles the same views again to match the stored mode.
        mBarTitleCl.setBackgroundResource(R.color.white);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.black));
        mBarTitleIvRight.setVisibility(View.VISIBLE);
        mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
        // 设置 RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mChoiceJudgmentAdapter = new ChoiceJudgmentAdapter(this, 2, "0");
        // The selection listener does nothing. The chosen options are read back from the adapter's
        // data in saveAnswer rather than reported on each click.
        mChoiceJudgmentAdapter.setOnClickChoiceJudgmentItemListener(choiceJudgment -> {});
        mLayoutAnswerChoiceJudgmentRv.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the mode update below runs, because that update calls
        // mChoiceJudgmentAdapter.updateDayOrNightMode.
        mLayoutAnswerChoiceJudgmentRv.setAdapter(mChoiceJudgmentAdapter);
        // 更新视图
        updateViewWhenDayOrNightModeChanged(MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0));
    }

    @Override
    protected void initData() {
        ExamInfo examInfo = getIntent().getParcelableExtra("exam_info");
        // The presenter loads the questions for this exam and then calls back into the show
        // methods. Views are already bound, since initView builds the adapter first.
        mPresenter.getQuestionInfos(examInfo);
    }

    @Override
    protected boolean isNeedSensor() {
        // The base activity's sensor handling is turned on only when the shake-to-night answer
        // setting is enabled.
        return AnswerSettingPrefsHelper.isShakeToNight();
    }

    @Override
    protected void updateViewWhenNightModeChanged() {
        // This only ever switches toward night. With a stored value of 1 nothing happens, and any
        // other value (including day's 0) applies the night styling. The stored value itself is
        // not changed here.
        int colorMode = MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0);
        if (colorMode == 1) {
            return;
        }
        // 夜色模式，更新视图
        updateViewWhenDayOrNightModeChanged(1);
    }

    /**
     * One handler serves every bound click and branches on the view id. Ids not listed in this
     * annotation never reach it.
     */
    @OnClick({R.id.bar_title_iv_left, R.id.layout_answer_objective_tv_submit, R.id.bar_title_iv_right, R.id.act_exam_tv_previous, R.id.act_exam_tv_next, R.id.act_exam_tv_answer_card, R.id.act_exam_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_iv_left:
                onBackPressed();
                break;
            case R.id.bar_title_iv_right:
                FontSettingFragment fontSettingFragment = FontSettingFragment.getInstance(2);
                fontSettingFragment.setOnClickFontSettingListener(new FontSettingFragment.OnClickFontSettingListener() {
                    @Override
                    public void onModeChanged(int colorMode) {
                        // 更改视图显示模式
                        updateViewWhenDayOrNightModeChanged(colorMode);
                    }

                    // The presenter converts the slider progress into a dimension resource and
                    // calls back updateQuestionTextFont with it.
                    @Override
                    public void onFontChanged(int progress) {
                        // 重新设置字体大小
                        mPresenter.getQuestionTextFont(progress);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                fontSettingFragment.show(getSupportFragmentManager(), "FontSettingFragment");
                break;
            // Saving must come before the switch. The presenter's show callbacks replace the
            // adapter data and rewrite the text box, which would discard unsaved input.
            case R.id.act_exam_tv_previous:
                // 点击上一题之前保存当前题目答案
                saveAnswer();
                // 切换题目
                mPresenter.showQuestionPrivious();
                break;
            case R.id.act_exam_tv_next:
                // 点击下一题之前保存当前题目答案
                saveAnswer();
                // 切换题目
                mPresenter.showQuestionNext();
                break;
            case R.id.act_exam_tv_answer_card:
                // The card is built from the presenter's per-question info. Picking an index saves
                // the current answer before jumping, just like previous and next.
                AnswerCardFragment answerCardFragment = AnswerCardFragment.newInstance(mPresenter.getAnswerCardInfos());
                answerCardFragment.setOnClickPracticeIndexListener(index -> {
                    // 切换前保存当前题目答案
                    saveAnswer();

                    mPresenter.showQuesionByIndex(index);
                });
                answerCardFragment.show(getSupportFragmentManager(), "answerCardFragment");
                break;
            // Outside review mode this opens the result dialog. During review it is a deliberate
            // no-op.
            case R.id.act_exam_tv_submit:
                if (!isCheckIncorrectInfos) {
                    back();
                }
                break;
            // This only drops focus and closes the keyboard. The typed text is recorded later by
            // saveAnswer when the user navigates or exits.
            case R.id.layout_answer_objective_tv_submit:
                // 提交问答题
                layoutAnswerObjectiveEtAnswer.clearFocus();
                KeyBoardUtil.closeKeyboard(layoutAnswerObjectiveEtAnswer, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // During review, back leaves normally. Otherwise back is intercepted to show the result
        // dialog instead of closing the exam.
        if (isCheckIncorrectInfos) {
            super.onBackPressed();
        } else {
            back();
        }
    }

    /**
     * 退出
     */
    private void back() {
        // The save runs before counting, so the current question is included in the numbers. For
        // example, 10 completed and 3 incorrect give a message with 7 correct and 3 incorrect.
        saveAnswer();
        int compleNum = mPresenter.completeQuestionNum();
        int errorNum = mPresenter.inCorrectNum();
        // 弹出提示信息
        CustomComDialog.Builder builder = new CustomComDialog.Builder(this);
        builder.setTitleId(R.string.exam_result);
        builder.setTitleTextColor(getResources().getColor(R.color.bg_red));
        builder.setMessage(getString(R.string.exam_submit_hint, (compleNum - errorNum), errorNum));
        builder.setBtnLeftTextColor(getResources().getColor(R.color.txt_fc_black));
        // Submitting is left to the presenter. The screen closes only when submitSuccess is called
        // back and runs finish.
        builder.setBtnLeftClickListener(R.string.exam_close, view -> {
            // 提交所有答案，退出考试
            mPresenter.submitAllQuestion();
        });
        builder.setBtnRightTextColor(getResources().getColor(R.color.bg_blue_com));
        // errorNum is the count captured when the dialog was built, not re-read when the button is
        // pressed.
        builder.setBtnRightClickListener(R.string.exam_check_incorrect_infos, view -> {
            // With zero errors, a toast is shown and the flag stays false, so back and submit keep
            // opening this dialog.
            if (errorNum == 0) {
                // 无错误的题目
                ToastUtil.getInstance(this).show(R.string.exam_no_incorrect_info_hint);
            } else {
                // 查看错题
                isCheckIncorrectInfos = true;
                // The flag is set before asking the presenter to show the incorrect questions, so
                // any back press during that review exits directly.
                mPresenter.checkIncorrectInfos();
            }
        });
        // The dialog is built fresh on every call, so its counts reflect the moment back or submit
        // was pressed.
        builder.create().show();
    }

    /**
     * 更新视图显示模式
     *
     * @param colorMode 0 为日间模式，其他为夜间模式
     */
    private void updateViewWhenDayOrNightModeChanged(int colorMode) {
        // Only 0 selects day; for example, both 1 and 2 fall through to night. After either
        // branch, the adapter and the presenter's question view are also told to restyle, so both
        // must already exist when this runs.
        if (colorMode == 0) {
            // 修改背景和字体颜色为日间模式
            mActExamCl.setBackgroundResource(R.color.white);
            mBarTitleCl.setBackgroundResource(R.color.white);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);
            mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamDivider1.setBackgroundResource(R.color.divider_line);
            mActExamDivider2.setBackgroundResource(R.color.divider_line);
            mActExamBottomBg.setBackgroundResource(R.color.white);
            mActExamTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black, 0, 0, 0);
            mActExamTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black, 0, 0, 0);
            mActExamTvPrevious.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamTvNext.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamTvSubmit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_exam_submit, 0, 0, 0);
            mActExamTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card, 0, 0, 0);
            mActExamTvSubmit.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamTvAnswerCard.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActExamTvIndex.setTextColor(getResources().getColor(R.color.txt_fc_black));
            layoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer);
        } else {
            // 修改背景和字体颜色为夜间模式
            mActExamCl.setBackgroundResource(R.color.bg_black3);
            // The title bar and bottom bar use a different dark shade from the main background, so
            // the bars stay visually separate at night.
            mBarTitleCl.setBackgroundResource(R.color.bg_black2);
            // 修改图标和字体颜色为夜间模式
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back_night);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting_night);
            mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamDivider1.setBackgroundResource(R.color.bg_black2);
            mActExamDivider2.setBackgroundResource(R.color.bg_black2);
            mActExamBottomBg.setBackgroundResource(R.color.bg_black2);
            mActExamTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black_night, 0, 0, 0);
            mActExamTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black_night, 0, 0, 0);
            mActExamTvPrevious.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamTvNext.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamTvSubmit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_exam_submit_night, 0, 0, 0);
            mActExamTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card_night, 0, 0, 0);
            mActExamTvSubmit.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamTvAnswerCard.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActExamTvIndex.setTextColor(getResources().getColor(R.color.txt_fc_gray6));
            layoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer_night);
        }
        // 更新 RecyclerView
        mChoiceJudgmentAdapter.updateDayOrNightMode(colorMode);
        // 更新题目视图
        mPresenter.updateQuestionViewWhenModeChanged();
    }

    /**
     * 保存当前题目的答案
     */
    private void saveAnswer() {
        // Any type string other than "0" to "4" leaves -1, and then nothing is saved for that
        // question.
        int questionType = -1;
        switch (mPresenter.getCurQuestionType()) {
            case "0":
                questionType = 0;
                break;
            case "1":
                questionType = 1;
                break;
            case "2":
                questionType = 2;
                break;
            case "3":
                questionType = 3;
                break;
            case "4":
                questionType = 4;
                break;
            default:
                break;
        }
        // Types 0 to 2 are answered by picking options, so the adapter's item list is saved. Types
        // 3 and 4 are answered in the text box, so its current string is saved through the
        // presenter's other saveCurQuestionAnswer overload.
        switch (questionType) {
            case 0:
            case 1:
            case 2:
                // 保存当前选项的答案
                mPresenter.saveCurQuestionAnswer(mChoiceJudgmentAdapter.getData());
                break;
            case 3:
            case 4:
                // 保存当前输入框中的答案
                mPresenter.saveCurQuestionAnswer(layoutAnswerObjectiveEtAnswer.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateQuestionTextColor(SpannableString question) {
        // The presenter supplies the already styled spannable, and this method only puts it on
        // screen.
        mActExamTvQuestion.setText(question);
    }

    @Override
    public void hideQuestionView() {
        // The two show methods only make their own answer area visible and never hide the other
        // one. This is the call that clears away the previous question's answer area.
        mLayoutAnswerChoiceJudgmentRv.setVisibility(View.GONE);
        mLayoutObjectiveAnswerLl.setVisibility(View.GONE);
    }

    @Override
    public void showCurIndex(String curIndexText) {
        mActExamTvIndex.setText(curIndexText);
    }

    @Override
    public void updateQuestionTextFont(int textSizeId) {
        // textSizeId is a dimension resource id, not a size. It is resolved to whole pixels and
        // applied with COMPLEX_UNIT_PX, so no further scaling happens.
        float size = getResources().getDimensionPixelSize(textSizeId);
        // The same pixel size goes to the options adapter below, so the question and its options
        // stay the same size.
        mActExamTvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // 选项 RecyclerView 也需要重新设置字体大小
        mChoiceJudgmentAdapter.updateContent(size);
    }

    @Override
    public void showChoiceJudgmentQuestion(SpannableString question, List<ChoiceJudgmentAnswerInfo> items, String myAnswer) {
        mLayoutAnswerChoiceJudgmentRv.setVisibility(View.VISIBLE);
        mActExamTvQuestion.setText(question);
        // setData replaces the previous question's options, which is why saveAnswer must run
        // before this callback.
        mChoiceJudgmentAdapter.setData(items);

        // A null or empty answer means the question has not been answered yet, and no saved choice
        // is applied.
        if (myAnswer != null && !myAnswer.isEmpty()) {
            mChoiceJudgmentAdapter.showMyAnswerWhenExam(myAnswer);
        }
    }

    @Override
    public void showObjectiveQuestion(SpannableString question, String myAnswer) {
        mLayoutObjectiveAnswerLl.setVisibility(View.VISIBLE);
        mActExamTvQuestion.setText(question);

        // 显示当前我的答案
        if (myAnswer != null && !myAnswer.isEmpty()) {
            // The text box is shared by all typed-answer questions.
            layoutAnswerObjectiveEtAnswer.setText(myAnswer);
        } else {
            // It must be cleared explicitly for an unanswered question. Otherwise the previous
            // question's text would stay visible and be saved as this question's answer on the
            // next navigation.
            layoutAnswerObjectiveEtAnswer.setText("");
        }
    }

    @Override
    public void showCountDownTime(String countDownTime) {
        // The presenter passes an already formatted time string, which is inserted into the
        // exam_count_down template in the title.
        mBarTitleTvTitle.setText(getString(R.string.exam_count_down, countDownTime));
    }

    @Override
    public void showTimeUpHint() {
        // This only shows the hint and turns the title red. It neither submits nor closes the
        // screen.
        showMsg(R.string.exam_time_up_hint);
        mBarTitleTvTitle.setTextColor(getResources().getColor(R.color.txt_fc_red));
    }

    @Override
    public void submitSuccess() {
        // 退出界面
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's teardown so it can drop whatever it
        // still holds once the activity is gone.
        mPresenter.release();
    }
}
