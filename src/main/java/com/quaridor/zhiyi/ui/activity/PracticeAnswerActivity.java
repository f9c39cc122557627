/*
 * Runs one practice session screen, showing one question at a time with either a tappable list of
 * choices or a free-text answer box, and showing the analysis once an answer is checked. It is the
 * View half of an MVP pair: every click is forwarded to the presenter, and the presenter drives
 * the screen back through the contract methods such as showChoiceJudgmentQuestion,
 * showObjectiveQuestion and the two show…Analysis callbacks. The activity keeps little state of
 * its own: the answer/review flag, the analysis-visible flag reported by the presenter, and a
 * Handler carrying the delayed auto-advance message 20. Navigation always saves the current answer
 * first, and leaving the screen goes through the presenter's save and waits for saveInfoSuccess
 * before finishing.
 */
package com.quaridor.zhiyi.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
import com.quaridor.zhiyi.mvp.contract.PracticeAnswerContract;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.presenter.PracticeAnswerPresenter;
import com.quaridor.zhiyi.ui.adapter.ChoiceJudgmentAdapter;
import com.quaridor.zhiyi.ui.fragment.AnswerCardFragment;
import com.quaridor.zhiyi.ui.fragment.FontSettingFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.MmkvUtil;

import java.util.List;

public class PracticeAnswerActivity extends BaseMvpActivity<PracticeAnswerPresenter> implements PracticeAnswerContract.View {
    @BindView(R.id.bar_title_cl)
    ConstraintLayout mBarTitleCl;
    @BindView(R.id.act_practice_cl)
    ConstraintLayout mActPracticeCl;
    @BindView(R.id.bar_title_btn_answer)
    Button mBarTitleBtnAnswer;
    @BindView(R.id.bar_title_btn_review)
    Button mBarTitleBtnReview;
    @BindView(R.id.bar_title_iv_left)
    ImageView mBarTitleIvLeft;
    @BindView(R.id.bar_title_iv_right)
    ImageView mBarTitleIvRight;
    @BindView(R.id.act_practice_tv_domain)
    TextView mActPracticeTvDomain;
    @BindView(R.id.act_practice_divider1)
    View mActPracticeDivider1;
    @BindView(R.id.act_practice_tv_question)
    TextView mActPracticeTvQuestion;
    @BindView(R.id.act_practice_divider2)
    View mActPracticeDivider2;
    @BindView(R.id.layout_answer_choice_judgment_rv)
    RecyclerView mLayoutAnswerChoiceJudgmentRv;
    @BindView(R.id.layout_answer_objective_et_answer)
    EditText mLayoutAnswerObjectiveEtAnswer;
    @BindView(R.id.layout_answer_objective_tv_submit)
    TextView mLayoutAnswerObjectiveTvSubmit;
    @BindView(R.id.layout_answer_objective_ll)
    LinearLayout mLayoutAnswerObjectiveLl;
    @BindView(R.id.act_practice_divider3)
    View mActPracticeDivider3;
    @BindView(R.id.act_practice_tv_cur_index)
    TextView mActPracticeTvCurIndex;
    @BindView(R.id.act_practice_tv_wrong_num)
    TextView mActPracticeTvWrongNum;
    @BindView(R.id.act_practice_tv_right_num)
    TextView mActPracticeTvRightNum;
    @BindView(R.id.act_practice_tv_analysis)
    TextView mActPracticeTvAnalysis;
    @BindView(R.id.act_practice_tv_corrective)
    TextView mActPracticeTvCorrective;
    @BindView(R.id.act_practice_tv_answer_analysis)
    TextView mActPracticeTvAnswerAnalysis;
    @BindView(R.id.act_practice_tv_previous)
    TextView mActPracticeTvPrevious;
    @BindView(R.id.act_practice_tv_next)
    TextView mActPracticeTvNext;
    @BindView(R.id.act_practice_tv_collection)
    TextView mActPracticeTvCollection;
    @BindView(R.id.act_practice_tv_answer_card)
    TextView mActPracticeTvAnswerCard;
    @BindView(R.id.act_practice_btn_analysis)
    Button mActPracticeBtnAnalysis;
    @BindView(R.id.act_practice_bottom_bg)
    View mActPracticeBottomBg;

    /**
     * Created in initView. The mode switch, font update and analysis methods all call into it, so
     * none of them may run before initView has built it.
     */
    private ChoiceJudgmentAdapter mChoiceJudgmentAdapter;
    /**
     * Mirrors the answer/review tab. setBarTitleBtnSelected also pushes it to the presenter, and
     * the show…Question methods read it to pick the analysis button's label.
     */
    private boolean isAnswerMode = true;
    /**
     * Written only by the presenter through isShowAnalysis(boolean). While it is true,
     * clickBtnAnalysis does nothing, so the analysis button stays inert until the presenter
     * reports false.
     */
    private boolean isShowAnalysis = true;

    /**
     * Builds a new presenter on each call. The question list and answers live there, not in this
     * activity.
     */
    @Override
    public PracticeAnswerPresenter initPresenter() {
        return new PracticeAnswerPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBarTitleIvLeft.setVisibility(View.VISIBLE);
        // Runs before the adapter exists. With true, the review branch that calls clickBtnAnalysis
        // (which reads the adapter) is not reached.
        setBarTitleBtnSelected(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mChoiceJudgmentAdapter = new ChoiceJudgmentAdapter(this, 1, "0");
        // A tapped choice goes straight to compareResult, the same presenter path a submitted text
        // answer takes.
        mChoiceJudgmentAdapter.setOnClickChoiceJudgmentItemListener(answer -> mPresenter.compareResult(answer));

        mLayoutAnswerChoiceJudgmentRv.setLayoutManager(linearLayoutManager);
        // The stored day/night mode is applied only after this, because
        // updateViewWhenDayOrNightModeChanged calls into the adapter.
        mLayoutAnswerChoiceJudgmentRv.setAdapter(mChoiceJudgmentAdapter);

        // 0: day mode, 1: night mode
        updateViewWhenDayOrNightModeChanged(MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0));
    }

    @Override
    protected boolean isNeedSensor() {
        // The base class's sensor handling is switched by the shake-to-night answer setting.
        return AnswerSettingPrefsHelper.isShakeToNight();
    }

    @Override
    protected void updateViewWhenNightModeChanged() {
        // Only ever switches to night. If the stored mode is already 1, the views are assumed to
        // be night already. Otherwise mode 1 is applied to the views, while the stored value is
        // only read here and not written.
        if (MmkvUtil.getInstance().getInt("sp_day_or_night_mode", 0) == 1) {
            return;
        }
        updateViewWhenDayOrNightModeChanged(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_practice_answer;
    }

    @OnClick({R.id.bar_title_btn_answer, R.id.bar_title_btn_review, R.id.bar_title_iv_left,
            R.id.bar_title_iv_right, R.id.act_practice_tv_collection, R.id.act_practice_tv_previous,
            R.id.act_practice_tv_next, R.id.act_practice_tv_answer_card, R.id.layout_answer_objective_tv_submit,
            R.id.act_practice_btn_analysis, R.id.act_practice_tv_corrective})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_title_btn_answer:
                // Both tab buttons go through setBarTitleBtnSelected so the presenter's mode stays
                // in step with the selected button.
                setBarTitleBtnSelected(true);
                break;
            case R.id.bar_title_btn_review:
                setBarTitleBtnSelected(false);
                break;
            case R.id.bar_title_iv_left:
                // Goes through the overridden onBackPressed, so the title back icon also saves
                // before the screen closes.
                onBackPressed();
                break;
            case R.id.bar_title_iv_right:
                // The dialog's callbacks route font size to the presenter and apply a mode change
                // to the views at once. Preferences are persisted through the presenter only when
                // the dialog is dismissed.
                FontSettingFragment fontSettingFragment = FontSettingFragment.getInstance(1);
                fontSettingFragment.setOnClickFontSettingListener(new FontSettingFragment.OnClickFontSettingListener() {
                    @Override
                    public void onFontChanged(int textSize) {
                        mPresenter.getQuestionTextFont(textSize);
                    }

                    @Override
                    public void onModeChanged(int dayOrNightMode) {
                        updateViewWhenDayOrNightModeChanged(dayOrNightMode);
                    }

                    @Override
                    public void onDismiss() {
                        mPresenter.updatePrefsInfo();
                    }
                });
                fontSettingFragment.show(getSupportFragmentManager(), "FontSettingFragment");
                break;
            case R.id.act_practice_tv_collection:
                mPresenter.collectQuestion();
                break;
            case R.id.act_practice_tv_previous:
                // The answer is saved before moving. Swapping the order would read the new
                // question's type while the input views still hold the old question's answer.
                saveAnswer();
                mPresenter.showQuestionPrivious();
                break;
            case R.id.act_practice_tv_next:
                saveAnswer();
                mPresenter.showQuestionNext();
                break;
            case R.id.act_practice_tv_answer_card:
                // The card is built from the presenter's current answer-card list. Picking an
                // index saves the current answer, then jumps.
                AnswerCardFragment answerCardFragment =
                        AnswerCardFragment.newInstance(mPresenter.getAnswerCardInfos());
                answerCardFragment.setOnClickPracticeIndexListener(index -> {
                    saveAnswer();
                    mPresenter.showQuesionByIndex(index);
                });
                answerCardFragment.show(getSupportFragmentManager(), "answerCardFragment");
                break;
            case R.id.layout_answer_objective_tv_submit:
                // The text is sent even when empty, as "". Focus is cleared and the keyboard
                // closed after the comparison is requested.
                mPresenter.compareResult(mLayoutAnswerObjectiveEtAnswer.getText().toString());
                mLayoutAnswerObjectiveEtAnswer.clearFocus();
                KeyBoardUtil.closeKeyboard(mLayoutAnswerObjectiveEtAnswer, this);
                break;
            case R.id.act_practice_btn_analysis:
                clickBtnAnalysis();
                break;
            case R.id.act_practice_tv_corrective:
                AppUtil.startActivity(this, CorrectiveActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than 0 takes the night branch, so 1 and 2 both give night colours. After the
     * views are recoloured, the adapter and presenter are told so the choice rows and question
     * text follow the same mode.
     */
    private void updateViewWhenDayOrNightModeChanged(int dayOrNightMode) {
        if (dayOrNightMode == 0) {
            mActPracticeCl.setBackgroundResource(R.color.white);
            mBarTitleCl.setBackgroundResource(R.color.white);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting);
            mBarTitleBtnAnswer.setBackgroundResource(R.drawable.bg_btn_practice_answer_selector);
            mBarTitleBtnReview.setBackgroundResource(R.drawable.bg_btn_practice_review_selector);
            mBarTitleBtnAnswer.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mBarTitleBtnReview.setTextColor(getResources().getColorStateList(R.color.com_text_white_black_selector));
            mActPracticeTvDomain.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_domain_knowledge, 0, 0, 0);
            mActPracticeTvDomain.setBackgroundResource(R.color.bg_gray3);
            mActPracticeTvDomain.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvCurIndex.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeDivider1.setBackgroundResource(R.color.divider_line);
            mActPracticeDivider2.setBackgroundResource(R.color.divider_line);
            mActPracticeDivider3.setBackgroundResource(R.color.divider_line);
            mActPracticeTvAnalysis.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvCorrective.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvAnswerAnalysis.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black, 0, 0, 0);
            mActPracticeTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black, 0, 0, 0);
            mActPracticeTvPrevious.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvNext.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collection_selector,
                    0, 0, 0);
            mActPracticeTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card,
                    0, 0, 0);
            mActPracticeTvCollection.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeTvAnswerCard.setTextColor(getResources().getColor(R.color.txt_fc_black));
            mActPracticeBottomBg.setBackgroundResource(R.color.white);
            mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer);
        } else {
            mActPracticeCl.setBackgroundResource(R.color.bg_black3);
            mBarTitleCl.setBackgroundResource(R.color.bg_black2);
            mBarTitleIvLeft.setImageResource(R.mipmap.ic_back_night);
            mBarTitleIvRight.setImageResource(R.mipmap.ic_font_setting_night);
            mBarTitleBtnAnswer.setBackgroundResource(R.drawable.bg_btn_practice_answer_night_selector);
            mBarTitleBtnReview.setBackgroundResource(R.drawable.bg_btn_practice_review_night_selector);
            mBarTitleBtnAnswer.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mBarTitleBtnReview.setTextColor(getResources().getColorStateList(R.color.com_text_black_gray_selector));
            mActPracticeTvDomain.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_domain_knowledge_night,
                    0, 0, 0);
            mActPracticeTvDomain.setBackgroundResource(R.color.bg_black2);
            mActPracticeTvDomain.setTextColor(getResources().getColor(R.color.txt_fc_gray6));
            mActPracticeTvCurIndex.setTextColor(getResources().getColor(R.color.txt_fc_gray6));
            mActPracticeDivider1.setBackgroundResource(R.color.bg_black2);
            mActPracticeDivider2.setBackgroundResource(R.color.bg_black2);
            mActPracticeDivider3.setBackgroundResource(R.color.bg_black2);
            mActPracticeTvAnalysis.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActPracticeTvCorrective.setTextColor(getResources().getColor(R.color.txt_fc_gray6));
            mActPracticeTvAnswerAnalysis.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActPracticeTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black_night, 0, 0, 0);
            mActPracticeTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black_night,
                    0, 0, 0);
            mActPracticeTvPrevious.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActPracticeTvNext.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            // The collection icon uses the same selector in both modes, and its selected state
            // comes from showCollectionStatus.
            mActPracticeTvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collection_selector,
                    0, 0, 0);
            mActPracticeTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card_night,
                    0, 0, 0);
            mActPracticeTvCollection.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActPracticeTvAnswerCard.setTextColor(getResources().getColor(R.color.txt_fc_black1));
            mActPracticeBottomBg.setBackgroundResource(R.color.bg_black2);
            mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer_night);
        }
        mChoiceJudgmentAdapter.updateDayOrNightMode(dayOrNightMode);
        // The presenter is asked to redraw the question view for the new mode.
        mPresenter.updateQuestionViewWhenModeChanged();
    }

    /**
     * Stores the flag, tells the presenter and toggles both tab buttons. Entering review also
     * calls clickBtnAnalysis, which only acts if the presenter has reported the analysis as
     * hidden.
     */
    private void setBarTitleBtnSelected(boolean isAnswer) {
        isAnswerMode = isAnswer;
        mPresenter.setCurAnswerMode(isAnswer);
        mBarTitleBtnAnswer.setSelected(isAnswer);
        mBarTitleBtnReview.setSelected(!isAnswerMode);
        if (!isAnswerMode) {// 回顾模式
            clickBtnAnalysis();
        }
    }

    private void saveAnswer() {
        // Cancels a pending auto-advance first, so a manual previous/next or card jump is not
        // followed by an extra "next" about a second later.
        mHandler.removeMessages(20);
        // Must not return null: a switch on a null String throws NullPointerException.
        String curQuestionType = mPresenter.getCurQuestionType();
        int questionType;
        switch (curQuestionType) {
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
                // An unrecognised type string maps to -1, and nothing is saved.
                questionType = -1;
                break;
        }
        // 0-2: choice / judgment questions, 3-4: objective questions with text answers
        switch (questionType) {
            case 0:
            case 1:
            case 2:
                // Saves the adapter's whole choice list, selection state included, rather than a
                // single answer string.
                mPresenter.saveCurQuestionAnswer(mChoiceJudgmentAdapter.getData());
                break;
            case 3:
            case 4:
                // Text answers are saved as the raw edit-box contents. For type "3" with "abc"
                // typed, saveCurQuestionAnswer("abc") is called.
                mPresenter.saveCurQuestionAnswer(mLayoutAnswerObjectiveEtAnswer.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Checks the current answer only while analysis is hidden. Choice types hand the full adapter
     * list to compareChoiceJudgmentResult, and text types send the edit-box text to compareResult.
     * For example, type "4" with "abc" typed gives compareResult("abc").
     */
    private void clickBtnAnalysis() {
        if (!isShowAnalysis) {
            String curQuestionType = mPresenter.getCurQuestionType();
            // Starts at -1 so an unknown type string falls to the default case and nothing is
            // compared.
            int questionType = -1;
            switch (curQuestionType) {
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
            switch (questionType) {
                case 0:
                case 1:
                case 2:
                    mPresenter.compareChoiceJudgmentResult(mChoiceJudgmentAdapter.getData());
                    break;
                case 3:
                case 4:
                    mPresenter.compareResult(mLayoutAnswerObjectiveEtAnswer.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built without an explicit Looper, so it is bound to the looper of the thread that constructs
     * the activity. Message 20 is posted by both show…Analysis methods and removed by saveAnswer
     * and saveInfoSuccess.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 20) {
                // The auto-advance moves on without calling saveAnswer. Returning false lets
                // Handler.handleMessage run after this callback as well.
                mPresenter.showQuestionNext();
            }
            return false;
        }
    });

    @Override
    public void updateQuestionTextColor(SpannableString question) {
        // Replaces only the question text, leaving the domain, choices and answer box unchanged.
        mActPracticeTvQuestion.setText(question);
    }

    @Override
    public void hideQuestionView() {
        // Hides both answer areas. Each show…Question method makes only its own area visible and
        // never hides the other, so switching question type relies on this being called in
        // between.
        mLayoutAnswerChoiceJudgmentRv.setVisibility(View.GONE);
        mLayoutAnswerObjectiveLl.setVisibility(View.GONE);
    }

    @Override
    public void showCurIndex(String index) {
        mActPracticeTvCurIndex.setText(index);
    }

    @Override
    public void updateQuestionTextFont(int res) {
        // getDimensionPixelSize already converts to whole pixels, so the size is applied in PX to
        // avoid scaling it twice. A 16sp dimension at scale 3 gives 48 px, applied as 48 px rather
        // than 144.
        float textSize = getResources().getDimensionPixelSize(res);
        mActPracticeTvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The choice rows get the same pixel size as the question text.
        mChoiceJudgmentAdapter.updateContent(textSize);
    }

    @Override
    public void showChoiceJudgmentQuestion(String domain, SpannableString question,
                                           List<ChoiceJudgmentAnswerInfo> choices) {
        /** 显示问题内容 */
        mActPracticeTvDomain.setText(domain);
        // The section heading differs by type: the analysis label here, the answer label for text
        // questions.
        mActPracticeTvAnalysis.setText(R.string.practice_analysis);
        mLayoutAnswerChoiceJudgmentRv.setVisibility(View.VISIBLE);
        mActPracticeTvQuestion.setText(question);
        mChoiceJudgmentAdapter.setData(choices);

        /** 重置解析按钮状态 */
        mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        // The background is reset to blue so a red background left from a previous wrong answer
        // does not carry over. The label depends on the current answer/review mode.
        if (isAnswerMode) {
            mActPracticeBtnAnalysis.setText(R.string.practice_show_answer);
        } else {
            mActPracticeBtnAnalysis.setText(R.string.practice_test_analysis);
        }
    }

    @Override
    public void showObjectiveQuestion(String domain, SpannableString question, String answer) {
        /** 显示问题内容 */
        mActPracticeTvDomain.setText(domain);
        mActPracticeTvAnalysis.setText(R.string.practice_answer);
        // Null or empty becomes "", so a previous question's typed text never stays in the box.
        if (answer == null || answer.isEmpty()) {
            mLayoutAnswerObjectiveEtAnswer.setText("");
        } else {
            mLayoutAnswerObjectiveEtAnswer.setText(answer);
        }
        mActPracticeTvQuestion.setText(question);
        mLayoutAnswerObjectiveLl.setVisibility(View.VISIBLE);

        /** 重置解析按钮状态 */
        mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        if (isAnswerMode) {
            mActPracticeBtnAnalysis.setText(R.string.practice_show_answer);
        } else {
            mActPracticeBtnAnalysis.setText(R.string.practice_test_analysis);
        }
    }

    @Override
    public void isShowAnalysis(boolean isShowAnalysis) {
        // The flag gates clickBtnAnalysis, and the adapter gets the same value. When analysis is
        // hidden, the old analysis text is cleared.
        this.isShowAnalysis = isShowAnalysis;
        mChoiceJudgmentAdapter.setShowAnalysis(isShowAnalysis);
        if (!isShowAnalysis) {
            mActPracticeTvAnswerAnalysis.setText("");
        }
    }

    @Override
    public void showChoiceJudgmentAnalysis(boolean isAnswerMode, boolean isCorrect, String yourAnswer,
                                           String rightAnswer, String analysis, boolean isAutoNext) {
        // 显示题目解析
        mActPracticeTvAnswerAnalysis.setText(analysis);
        // 选择框显示正确答案和错误答案
        mChoiceJudgmentAdapter.updateViewWhenShowAnalysis(yourAnswer == null ? "" : yourAnswer,
                rightAnswer);

        // 显示正确答案
        mActPracticeBtnAnalysis.setText(
                getString(R.string.practice_correct_answer, rightAnswer.replace("、", "")));
        // Red is used only for a wrong answer in answer mode; a correct answer keeps the blue
        // background either way.
        if (isCorrect) {
            mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        } else if (isAnswerMode) {
            mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_red_round_corner4);
        } else {
            mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        }

        // 自动切换到下一题
        if (isCorrect && isAutoNext) {
            // Advances to the next question one second later, only when the answer is correct and
            // auto-next is on. saveAnswer cancels this if the user navigates first.
            mHandler.sendEmptyMessageDelayed(20, 1000L);
        }
    }

    @Override
    public void showObjectiveAnalysis(boolean isAnswerMode, boolean isCorrect, String analysis,
                                      String rightAnswer, boolean isAutoNext) {
        // 显示解析答案
        mActPracticeTvAnswerAnalysis.setText(analysis);
        // 自动切换到下一题
        if (isCorrect && isAutoNext) {
            mHandler.sendEmptyMessageDelayed(20, 1000L);
        }
    }

    @Override
    public void showCorrcetAndIncorrectNum(String correctNum, String incorrectNum) {
        // Both counts arrive as ready-made strings and are shown without formatting.
        mActPracticeTvRightNum.setText(correctNum);
        mActPracticeTvWrongNum.setText(incorrectNum);
    }

    @Override
    public void showCollectionStatus(boolean isCollected) {
        // The selected state switches the collection icon's selector drawable.
        mActPracticeTvCollection.setSelected(isCollected);
    }

    /**
     * Does not call super here. The screen stays open until the presenter confirms the save
     * through saveInfoSuccess, so a save that never reports success leaves back doing nothing.
     */
    @Override
    public void onBackPressed() {
        // 保存答题记录
        mPresenter.saveInfo();
    }

    @Override
    public void saveInfoSuccess() {
        // The actual finish, reached only through the presenter's save callback. A queued
        // auto-advance is dropped with the screen.
        mHandler.removeMessages(20);
        super.onBackPressed();
    }
}
