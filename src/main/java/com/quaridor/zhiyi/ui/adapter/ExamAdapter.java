/*
 * Shows an exam as one page per question in a RecyclerView, keeping each question's answer in its
 * QuestionInfo2 model rather than in the views. Binding a page sets its text, colours, a fresh
 * option list and click listeners. Attaching it fills the answer area from the model through
 * updateQuestionAnswer. Detaching it writes the user's input back through saveAnswer, which also
 * keeps inCorrectInfos current. Navigation and closing are passed to OnExamClickLisenter. On
 * submit, getSubmitAnswerInfo saves the visible page and then back shows the result counts.
 * checkIncorrectInfos then replaces the pages with the wrong questions in a review mode that shows
 * correct answers.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.helper.PracticeHelper;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SubmitAnswerInfo;
import com.quaridor.zhiyi.ui.fragment.AnswerCardFragment;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.SpannableUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.widgets.CustomComDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Read only by updateViewWhenDayOrNightModeChanged and the option adapter: 0 selects the day
     * colours and any other value the night ones.
     */
    private int themeMode; //是否是夜间模式
    private List<QuestionInfo2> data = new ArrayList<>();

    /**
     * Position and holder of the page most recently attached; getSubmitAnswerInfo uses them to
     * save the visible page, which has not been detached yet.
     */
    private int curIndex;
    private ExamViewHolder curViewHolder;

    private OnExamClickLisenter mOnExamClickLisenter;

    private List<QuestionInfo2> inCorrectInfos = new ArrayList<>(); //保存做错的题目信息(每到一道题时都要保存到这里)

    /**
     * Question text size in pixels (applied with COMPLEX_UNIT_PX), also passed to each option
     * adapter.
     */
    private float fontSize;

    /**
     * Review flag, set only by checkIncorrectInfos. Objective pages then show the correct answer,
     * and each new ChoiceJudgmentAdapter receives the flag.
     */
    private boolean isCheckIncorrectInfos = false;

    public ExamAdapter(Context context, int themeMode) {
        this.mContext = context;
        this.themeMode = themeMode;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() >= 0) {
            curIndex = holder.getAdapterPosition();
            curViewHolder = (ExamViewHolder) holder;
            updateQuestionAnswer(data.get(curIndex), curViewHolder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() >= 0) {
            saveAnswer(data.get(holder.getAdapterPosition()), (ExamViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view to the parent
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exam, parent, false);
        return new ExamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        final QuestionInfo2 questionInfo = data.get(position);

        final ExamViewHolder examHolder = (ExamViewHolder) holder;
        // Colours are set on every bind so that a theme change, which triggers
        // notifyDataSetChanged, also reaches recycled holders.
        updateViewWhenDayOrNightModeChanged(examHolder);

        //初始化用户输入答案布局
        examHolder.mLayoutAnswerChoiceJudgmentRv.setVisibility(View.GONE);
        // Both answer layouts start hidden; on attach, updateQuestionAnswer shows the one that
        // matches the question type.
        examHolder.mLayoutAnswerObjectiveLl.setVisibility(View.GONE);

        // For example, position 0 of 20 questions shows "1/20".
        examHolder.mActExamTvIndex.setText(position + 1 + "/" + getItemCount());
        SpannableString questionSpanStr = SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(), PracticeHelper.getQuestionTypeIcResId(questionInfo.getType()), questionInfo.getQuestion());
        examHolder.mActExamTvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        examHolder.mActExamTvQuestion.setText(questionSpanStr);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A new option adapter is created on each bind, so no selection carries over from a
        // recycled holder. The click callback does nothing; saveAnswer reads the selection back
        // from the adapter's data instead.
        final ChoiceJudgmentAdapter choiceJudgmentAdapter = new ChoiceJudgmentAdapter(mContext, 2, questionInfo.getType(), isCheckIncorrectInfos);
        choiceJudgmentAdapter.setOnClickChoiceJudgmentItemListener(choiceJudgment -> {
        });
        examHolder.mLayoutAnswerChoiceJudgmentRv.setLayoutManager(layoutManager);
        examHolder.mLayoutAnswerChoiceJudgmentRv.setAdapter(choiceJudgmentAdapter);
        choiceJudgmentAdapter.updateDayOrNightMode(themeMode);

        //答题卡点击事件
        examHolder.mActExamTvAnswerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerCardFragment answerCardFragment = AnswerCardFragment.newInstance(getAnswerCardInfos(), true);
                // The card passes false for smoothScroll, while next and previous pass true.
                answerCardFragment.setOnClickPracticeIndexListener(index -> skipToIndex(index, false));
                // The context must be a FragmentActivity for the dialog to be shown; anything else
                // fails this cast.
                answerCardFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "answerCardFragment");
            }
        });

        examHolder.mLayoutAnswerObjectiveTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examHolder.mLayoutAnswerObjectiveEtAnswer.clearFocus();
                // Only clears focus and hides the keyboard; the typed text is stored in the model
                // when the page detaches.
                KeyBoardUtil.closeKeyboard(examHolder.mLayoutAnswerObjectiveEtAnswer, mContext);
            }
        });

        examHolder.mActExamTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 20 questions, position 19 is the last one and shows the hint instead of
                // moving on.
                if (position == getItemCount() - 1) {
                    ToastUtil.getInstance(mContext).show(R.string.question_last_hint);
                } else {
                    skipToIndex(position + 1, true);
                }
            }
        });

        examHolder.mActExamTvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    ToastUtil.getInstance(mContext).show(R.string.question_first_hint);
                } else {
                    skipToIndex(position - 1, true);
                }
            }
        });

        examHolder.mActExamTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before the submit button
                // is pressed.
                mOnExamClickLisenter.submit();
            }
        });
    }

    private void updateQuestionAnswer(QuestionInfo2 questionInfo, ExamViewHolder examHolder) {
        // A stored "T" or "A" becomes "A" and anything else becomes "B", so the key lines up with the
        // two options "A.正确 B.错误" set in showChoiceJudgmentQuestion, and a rebind keeps it. The
        // model itself is changed, not a copy.
        if (questionInfo.getType().equals("2")) {
            if (questionInfo.getCorrect_answers().equalsIgnoreCase("T") || questionInfo.getCorrect_answers().equalsIgnoreCase("A")) {
                questionInfo.setCorrect_answers("A");
            } else {
                questionInfo.setCorrect_answers("B");
            }
        }
        // A type outside "0"–"4" matches no case, so both answer layouts stay hidden for it.
        switch (questionInfo.getType()) {
            case "0":   //单项选择
            case "1":   //多向选择
            case "2":   //判断正误
                showChoiceJudgmentQuestion(questionInfo, examHolder);
                break;
            case "3":    //简答题
            case "4":    //论文
                showObjectiveQuestion(questionInfo, examHolder);
                break;
        }
    }

    private void showChoiceJudgmentQuestion(QuestionInfo2 questionInfo, ExamViewHolder examHolder) {
        // Judgment questions always get the same two fixed options, written into the model, which
        // matches the A/B key set in updateQuestionAnswer.
        if (questionInfo.getType().equals("2")) {
            questionInfo.setAll_answers("A.正确 B.错误");
        }
        List<ChoiceJudgmentAnswerInfo> allAnswerList = PracticeHelper.getAllAnswerList(questionInfo.getAll_answers(),
                questionInfo.getMy_answers(), questionInfo.getCorrect_answers());
        examHolder.mLayoutAnswerChoiceJudgmentRv.setVisibility(View.VISIBLE);
        ((ChoiceJudgmentAdapter) examHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).setData(allAnswerList, fontSize, questionInfo.getCorrect_answers());
        // A saved selection is shown only when it is non-empty; otherwise the fresh adapter keeps
        // its initial state.
        if (questionInfo.getMy_answers() != null && !questionInfo.getMy_answers().isEmpty()) {
            ((ChoiceJudgmentAdapter) examHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).showMyAnswerWhenExam(questionInfo.getMy_answers());
        }
    }

    private void showObjectiveQuestion(QuestionInfo2 questionInfo, ExamViewHolder examHolder) {
        examHolder.mLayoutAnswerObjectiveLl.setVisibility(View.VISIBLE);
        // Order of precedence: review mode shows the key, otherwise the saved answer is shown. If
        // there is none, the field is emptied so a recycled EditText does not show the previous
        // question's text.
        if (isCheckIncorrectInfos) {
            examHolder.mLayoutAnswerObjectiveEtAnswer.setText(questionInfo.getCorrect_answers());
        } else if (questionInfo.getMy_answers() != null && !questionInfo.getMy_answers().isEmpty()) {
            examHolder.mLayoutAnswerObjectiveEtAnswer.setText(questionInfo.getMy_answers());
        } else {
            examHolder.mLayoutAnswerObjectiveEtAnswer.setText("");
        }
    }

    public void updateViewWhenDayOrNightModeChanged(ExamViewHolder examHolder) {
        // Covers backgrounds, arrow and toolbar icons, text colours and the answer-field shape;
        // every holder view except the question text, the option list, the answer-field submit
        // button and the answer layout gets a day and a night value.
        if (themeMode == 0) {
            examHolder.mActExamCl.setBackgroundResource(R.color.white);
            examHolder.mActExamDivider2.setBackgroundResource(R.color.divider_line);
            examHolder.mActExamBottomBg.setBackgroundResource(R.color.white);
            examHolder.mActExamTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black, 0, 0, 0);
            examHolder.mActExamTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black, 0, 0, 0);
            examHolder.mActExamTvPrevious.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            examHolder.mActExamTvNext.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            examHolder.mActExamTvSubmit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_exam_submit, 0, 0, 0);
            examHolder.mActExamTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card, 0, 0, 0);
            examHolder.mActExamTvSubmit.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            examHolder.mActExamTvAnswerCard.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            examHolder.mActExamTvIndex.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            examHolder.mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer);
        } else {
            examHolder.mActExamCl.setBackgroundResource(R.color.bg_black3);
            examHolder.mActExamDivider2.setBackgroundResource(R.color.bg_black2);
            examHolder.mActExamBottomBg.setBackgroundResource(R.color.bg_black2);
            examHolder.mActExamTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black_night, 0, 0, 0);
            examHolder.mActExamTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black_night, 0, 0, 0);
            examHolder.mActExamTvPrevious.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            examHolder.mActExamTvNext.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            examHolder.mActExamTvSubmit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_exam_submit_night, 0, 0, 0);
            examHolder.mActExamTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card_night, 0, 0, 0);
            examHolder.mActExamTvSubmit.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            examHolder.mActExamTvAnswerCard.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            examHolder.mActExamTvIndex.setTextColor(mContext.getResources().getColor(R.color.txt_fc_gray6));
            examHolder.mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer_night);
        }
    }

    /**
     * The fields are package-private so the generated ExamAdapter$ExamViewHolder_ViewBinding can
     * assign them during ButterKnife.bind.
     */
    static class ExamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.act_exam_tv_question)
        TextView mActExamTvQuestion;
        @BindView(R.id.layout_answer_choice_judgment_rv)
        RecyclerView mLayoutAnswerChoiceJudgmentRv;
        @BindView(R.id.layout_answer_objective_et_answer)
        EditText mLayoutAnswerObjectiveEtAnswer;
        @BindView(R.id.layout_answer_objective_tv_submit)
        TextView mLayoutAnswerObjectiveTvSubmit;
        @BindView(R.id.layout_answer_objective_ll)
        LinearLayout mLayoutAnswerObjectiveLl;
        @BindView(R.id.act_exam_tv_previous)
        TextView mActExamTvPrevious;
        @BindView(R.id.act_exam_tv_next)
        TextView mActExamTvNext;
        @BindView(R.id.act_exam_divider2)
        View mActExamDivider2;
        @BindView(R.id.act_exam_bottom_bg)
        View mActExamBottomBg;
        @BindView(R.id.act_exam_tv_submit)
        TextView mActExamTvSubmit;
        @BindView(R.id.act_exam_tv_answer_card)
        TextView mActExamTvAnswerCard;
        @BindView(R.id.act_exam_tv_index)
        TextView mActExamTvIndex;
        @BindView(R.id.act_exam_cl)
        ConstraintLayout mActExamCl;

        ExamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void saveAnswer(QuestionInfo2 questionInfo, ExamViewHolder examHolder) {
        switch (questionInfo.getType()) {
            case "0":   //单项选择
            case "1":   //多向选择
            case "2":   //判断正误
                // For choice and judgment types the answer comes from the option adapter's current
                // list, not from any view state.
                saveCurQuestionAnswer(questionInfo, ((ChoiceJudgmentAdapter) examHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData());
                break;
            case "3":    //简答题
            case "4":    //论文
                // While wrong answers are reviewed the field shows the correct answer, so the
                // user's own answer is kept.
                saveCurQuestionAnswer(questionInfo, isCheckIncorrectInfos ? questionInfo.getMy_answers()
                        : examHolder.mLayoutAnswerObjectiveEtAnswer.getText().toString());
                break;
        }
    }

    private void saveCurQuestionAnswer(QuestionInfo2 questionInfo, List<ChoiceJudgmentAnswerInfo> allAnswerList) {
        // PracticeHelper turns the selected options into the answer string. An empty answer leaves
        // isDoing unchanged; any other answer sets it to 1.
        String answer = PracticeHelper.parseChoiceJudgmentAnswers(allAnswerList);
        if (!answer.isEmpty()) {
            questionInfo.setIsDoing(1);
        }
        questionInfo.setMy_answers(answer);
        saveIncorrectInfos(questionInfo);
    }

    private void saveCurQuestionAnswer(QuestionInfo2 questionInfo, String answer) {
        // Same steps as the list overload, applied to text taken directly from the answer field or
        // from the model.
        if (!answer.isEmpty()) {
            questionInfo.setIsDoing(1);
        }
        questionInfo.setMy_answers(answer);
        saveIncorrectInfos(questionInfo);
    }

    private void saveIncorrectInfos(QuestionInfo2 questionInfo) {
        // keep each question at most once, reflecting its latest answer
        inCorrectInfos.remove(questionInfo);
        // An empty answer is never counted as wrong, and the comparison ignores case. For example,
        // key "AB" with answer "ab" is not added. Removal depends on how QuestionInfo2 defines
        // equality.
        if (!questionInfo.getMy_answers().isEmpty() && !questionInfo.getCorrect_answers().equalsIgnoreCase(questionInfo.getMy_answers())) {
            inCorrectInfos.add(questionInfo);
        }
    }

    private void skipToIndex(int index, boolean smoothScroll) {
        // Navigation is silently ignored until a listener has been set.
        if (mOnExamClickLisenter != null) {
            mOnExamClickLisenter.skipToIndex(index, smoothScroll);
        }
    }

    public List<AnswerCardInfo> getAnswerCardInfos() {
        List<AnswerCardInfo> answerCardInfos = new ArrayList<>();
        for (int i = 0; i < data.size(); ++i) {
            // Card numbers are zero-based strings: the first question gets "0".
            String num = String.valueOf(i);
            int flag = data.get(i).getIsDoing();
            // 1: answered, 2: answered incorrectly
            if (flag == 1 && !data.get(i).getCorrect_answers().equals(data.get(i).getMy_answers())) {
                flag = 2;
            }
            answerCardInfos.add(new AnswerCardInfo(num, flag));
        }
        return answerCardInfos;
    }


    public void setData(List<QuestionInfo2> questionInfos, float fontSize) {
        // The size is stored before notifyDataSetChanged, so the rebinds it triggers use it. The
        // list contents are copied into the adapter's own list.
        this.fontSize = fontSize;
        data.clear();
        data.addAll(questionInfos);
        notifyDataSetChanged();
    }

    public void back() {
        // Runs after getSubmitAnswerInfo, which saved the visible page's answer for both counts below.
        final int completeQuestionNum = completeQuestionNum();
        final int inCorrectNum = inCorrectNum();
        CustomComDialog.Builder builder = new CustomComDialog.Builder(mContext);
        builder.setTitleId(R.string.exam_result);
        builder.setTitleTextColor(mContext.getResources().getColor(R.color.bg_red));
        builder.setMessage(mContext.getString(R.string.exam_submit_hint, completeQuestionNum - inCorrectNum, inCorrectNum));
        builder.setBtnLeftTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
        builder.setBtnLeftClickListener(R.string.exam_close, v -> mOnExamClickLisenter.examClose());
        builder.setBtnRightTextColor(mContext.getResources().getColor(R.color.bg_blue_com));
        builder.setBtnRightClickListener(R.string.exam_check_incorrect_infos, v -> {
            if (inCorrectNum == 0) {
                ToastUtil.getInstance(mContext).show(R.string.exam_no_incorrect_info_hint);
            } else {
                mOnExamClickLisenter.checkIncorrectInfos();
            }
        });
        // The dialog cannot be dismissed by cancelling, so one of the two buttons must be used.
        // The right button only shows a hint when there are no wrong answers.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void checkIncorrectInfos() {
        // The flag is set before the data swap and rebind, so every new page is built in review
        // mode. The pages are the same model objects held in inCorrectInfos.
        isCheckIncorrectInfos = true;
        data.clear();
        data.addAll(inCorrectInfos);
        notifyDataSetChanged();
    }

    /**
     * Counts questions whose saved answer is non-empty, whatever their isDoing value.
     */
    private int completeQuestionNum() {
        int num = 0;
        for (QuestionInfo2 questionInfo : data) {
            if (questionInfo.getMy_answers() != null && !questionInfo.getMy_answers().isEmpty()) {
                num++;
            }
        }
        return num;
    }

    private int inCorrectNum() {
        // Relies on saveIncorrectInfos keeping each question at most once.
        return inCorrectInfos.size();
    }

    public void dayOrNightModeChanged(int themeMode) {
        // Every page is rebound so updateViewWhenDayOrNightModeChanged and the option adapters
        // pick up the new mode.
        this.themeMode = themeMode;
        notifyDataSetChanged();
    }

    public void updateFont(float fontSize) {
        // The rebind applies the new size both to the question text and, on attach, to the
        // options.
        this.fontSize = fontSize;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnExamClickLisenter(OnExamClickLisenter onExamClickLisenter) {
        mOnExamClickLisenter = onExamClickLisenter;
    }

    public List<SubmitAnswerInfo> getSubmitAnswerInfo(int testbankId, String recordId, String mode) {
        // The visible page has not been detached, so its answer is saved here first; otherwise it
        // would not be sent. An empty paper has no page.
        if (curViewHolder != null) {
            saveAnswer(data.get(curIndex), curViewHolder);
        }
        List<SubmitAnswerInfo> answerInfos = new ArrayList<>();
        for (QuestionInfo2 questionInfo : data) {
            if (questionInfo.getMy_answers() != null && !questionInfo.getMy_answers().isEmpty()) {
                SubmitAnswerInfo submitAnswerInfo = new SubmitAnswerInfo();
                submitAnswerInfo.submitAnswers = questionInfo.getMy_answers();
                // Exact, case-sensitive match between key and answer. isCorrect is 0 for correct
                // and 1 for wrong, and short-answer and essay types are always sent as 0.
                // Questions without an answer are left out of the list.
                boolean correct = questionInfo.getCorrect_answers().equals(submitAnswerInfo.submitAnswers);
                if (TextUtils.equals(questionInfo.getType(), "3") || TextUtils.equals(questionInfo.getType(), "4")) {
                    correct = true; //简答题和论文默认正确
                }
                submitAnswerInfo.isCorrect = correct ? 0 : 1;
                submitAnswerInfo.recordId = recordId;
                submitAnswerInfo.questionId = questionInfo.getId();
                submitAnswerInfo.sectionId = questionInfo.getSectionId();
                submitAnswerInfo.mode = mode;
                // The numeric paper id is sent as text, with the same recordId and mode on every
                // entry.
                submitAnswerInfo.testbankId = String.valueOf(testbankId);
                answerInfos.add(submitAnswerInfo);
            }
        }
        return answerInfos;
    }

    /**
     * Callbacks to the hosting screen for moving between pages, submitting, closing the result
     * dialog and starting the review of wrong answers.
     */
    public interface OnExamClickLisenter {
        void skipToIndex(int index, boolean smoothScroll);

        void submit();

        void examClose();

        void checkIncorrectInfos();
    }
}
