/*
 * Drives a paged practice screen in which each RecyclerView item shows one question from data,
 * with its options or a text box, an analysis area, navigation buttons and right/wrong counters.
 * Binding resets a page and wires its listeners; attaching it to the window records it as
 * curIndex, refreshes the counters and fills options or analysis; detaching stores what the user
 * entered without counting it. Answers are checked in compareResult and
 * compareChoiceJudgmentResult, which update the id lists and the per-position tally in
 * mCountSparseArray and may post a delayed auto-advance to the caller's Handler. Navigation either
 * posts a Handler message or, in answer mode once exactly PracticeAnswerActivity3.LIMIT
 * answered-but-not-done questions exist, passes them to OnSubmitAnswerListener. isShowAnalysis,
 * curIndex and mChoiceJudgmentAdapter are shared fields that follow the page most recently
 * attached or bound.
 */
package com.quaridor.zhiyi.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.db.AppDatabase;
import com.quaridor.zhiyi.helper.AnswerSettingPrefsHelper;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.helper.PracticeHelper;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.mvp.model.bean.SectionInfo;
import com.quaridor.zhiyi.ui.activity.CorrectiveActivity;
import com.quaridor.zhiyi.ui.activity.PracticeAnswerActivity3;
import com.quaridor.zhiyi.ui.fragment.AnswerCardFragment;
import com.quaridor.zhiyi.utils.AppUtil;
import com.quaridor.zhiyi.utils.KeyBoardUtil;
import com.quaridor.zhiyi.utils.Logcat;
import com.quaridor.zhiyi.utils.MmkvUtil;
import com.quaridor.zhiyi.utils.SpannableUtil;
import com.quaridor.zhiyi.utils.StringUtil;
import com.quaridor.zhiyi.utils.ToastUtil;
import com.quaridor.zhiyi.utils.VirateUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticeAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: setData replaces its contents, addData overwrites slots in place, and
     * getData hands out this same list object.
     */
    private List<QuestionInfo2> data = new ArrayList<>();
    /**
     * 0 selects the day colours and icons in updateViewWhenDayOrNightModeChanged; any other value
     * selects night.
     */
    private int themeMode;
    /**
     * Text size in pixels (COMPLEX_UNIT_PX) for the question and the options. It stays 0 until
     * setData, addData or updateFont supplies a value.
     */
    private float fontSize;
    /**
     * When false, every attached choice or objective question shows its analysis at once and is
     * marked done, and navigation never hands answers to the listener.
     */
    private boolean isAnswerMode = true;

    /**
     * Question ids judged wrong and right. Each id is added at most once because both adders check
     * contains first.
     */
    private List<Integer> mIncorrectInfos = new ArrayList<>();
    private List<Integer> mCorrectInfos = new ArrayList<>();
    /**
     * Questions recorded as counted or shown as done. saveDoingInfo adds without checking, so a
     * question can appear more than once; the code only tests membership with contains.
     */
    private List<QuestionInfo2> mDoingInfos = new ArrayList<>();

    private boolean isVirate = false;  // 是否震动
    private boolean isAutoToNextIfRight = true;  // 是否自动跳到下一题（当答对时）
    /**
     * Supplied by the owning screen; receives the navigation messages built in autoToNext and
     * skipToIndex.
     */
    private Handler mHandler;
    /**
     * Keyed by adapter position, with the value telling whether that position was counted right. A
     * position is counted at most once, so answering it again never changes correctNum or
     * incorrectNum.
     */
    private SparseBooleanArray mCountSparseArray = new SparseBooleanArray();
    /**
     * Option adapter of the page attached most recently; saveMultiChoose reads its picks.
     */
    private ChoiceJudgmentAdapter mChoiceJudgmentAdapter;
    private int selectedBankId;
    private List<SectionInfo> sectionInfos;
    /**
     * Mode given at construction; it is only compared with "answer_record" to decide whether
     * preview still shows the analysis button.
     */
    private String mPracticeMode;
    private String practiceMode;
    private OnSubmitAnswerListener mListener;
    /**
     * Preview hides the counters, collection and corrective views, makes the analysis button do
     * nothing and blocks the objective submit with a toast.
     */
    private boolean mIsPreview;

    /**
     * Vibration and auto-advance preferences are read once here; updatePrefsInfo later refreshes
     * only auto-advance. The bank id falls back to -1 when the key is absent, and the section
     * query runs on the calling thread.
     */
    public PracticeAnswerAdapter(Context context, int themeMode, Handler handler, boolean isPreview, String mPracticeMode, OnSubmitAnswerListener listener) {
        mContext = context;
        this.themeMode = themeMode;
        mHandler = handler;
        this.mPracticeMode = mPracticeMode;
        isVirate = AnswerSettingPrefsHelper.isVirate();
        isAutoToNextIfRight = FontSettingPrefsHelper.isAutoToNextIfRight();
        selectedBankId = MmkvUtil.getInstance().getInt("sp_selected_test_bank_id", -1);
        sectionInfos = AppDatabase.getInstance(ZhiyiApp.getInstance()).getSectionInfoDao().getSectionInfos(selectedBankId);
        this.mListener = listener;
        this.mIsPreview = isPreview;
    }

    /**
     * Returns the live list, so changes by the caller show up directly and no notify call is made.
     */
    public List<QuestionInfo2> getData() {
        return data;
    }

    /**
     * A negative adapter position means the holder is not tied to an item, so nothing is updated.
     * The counters are rewritten here because they can change while a page is off screen, for
     * example when saveMultiChoose counts without a holder.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() >= 0) {
            curIndex = holder.getAdapterPosition();
            isShowAnalysis = false;
            Logcat.d(">>>>>>>>>>>>>>>>>0916,correctNum=" + correctNum + ";incorrectNum=" + incorrectNum);
            PracticeAnswerHolder practiceAnswerHolder = ((PracticeAnswerHolder) holder);
            practiceAnswerHolder.mActPracticeTvRightNum.setText(String.valueOf(correctNum));
            practiceAnswerHolder.mActPracticeTvWrongNum.setText(String.valueOf(incorrectNum));

            Logcat.d(">>>>>>>>>>>>>>>>0918,position=" + curIndex);
            // The page's own options, so saveMultiChoose reads the same question as curIndex.
            mChoiceJudgmentAdapter = (ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter();
            // Options and analysis are filled here rather than in onBindViewHolder, which only
            // installs an empty option adapter.
            updateQuestionAnswer(data.get(curIndex), curIndex, ((PracticeAnswerHolder) holder));
        }
    }

    /**
     * Stores the selected or typed answer with isCalc false, so leaving a page never changes the
     * counters or the id lists.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logcat.d(">>>>>>>>>>>>>>>>>0916,getAdapterPosition=" + holder.getAdapterPosition());
        if (holder.getAdapterPosition() >= 0) {
            saveAnswer(data.get(holder.getAdapterPosition()), holder.getAdapterPosition(), ((PracticeAnswerHolder) holder), false);
        }
    }

    /**
     * There is one view type, so every item uses the same layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practice_answer, parent, false);
        return new PracticeAnswerHolder(view);
    }

    /**
     * Running totals for the whole session. Only calcCorrectAndIncorrectNum increments them, and
     * nothing in this class resets them.
     */
    private int correctNum, incorrectNum;
    /**
     * Shared across pages. While it is true, clickBtnAnalysis does nothing, and attaching any page
     * sets it back to false.
     */
    private boolean isShowAnalysis;  // 是否显示分析

    /**
     * Each bind starts from a clean page: both answer areas hidden, a fresh option adapter,
     * analysis cleared, and listeners that capture this position and info.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passing null removes every pending message and callback on the handler, so a delayed
        // auto-advance posted for an earlier page cannot fire after a rebind.
        mHandler.removeCallbacksAndMessages(null);
        QuestionInfo2 info = data.get(position);
        PracticeAnswerHolder practiceAnswerHolder = ((PracticeAnswerHolder) holder);
        updateViewWhenDayOrNightModeChanged(practiceAnswerHolder);

        // updateQuestionAnswer reveals the area that matches the question type when the page is
        // attached.
        practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.setVisibility(View.GONE);
        practiceAnswerHolder.mLayoutAnswerObjectiveLl.setVisibility(View.GONE);

        practiceAnswerHolder.mActPracticeTvDomain.setText(info.getSectionName());
        // Position is zero-based, so item 4 of 30 shows "5/30".
        practiceAnswerHolder.mActPracticeTvCurIndex.setText((position + 1) + "/" + getItemCount());

        // The question text is prefixed with the icon that matches its type code.
        SpannableString spannableString = SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(), PracticeHelper.getQuestionTypeIcResId(info.getType()), info.getQuestion());
        practiceAnswerHolder.mActPracticeTvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        practiceAnswerHolder.mActPracticeTvQuestion.setText(spannableString);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A new option adapter is created for each bind. Attaching the page makes it the one that
        // saveMultiChoose reads.
        ChoiceJudgmentAdapter choiceJudgmentAdapter = new ChoiceJudgmentAdapter(mContext, 1, info.getType(), false, mIsPreview);
        // For type "1" compareResult returns at once, so multi-choice picks are judged only
        // through the analysis button or the save paths.
        choiceJudgmentAdapter.setOnClickChoiceJudgmentItemListener(singleResult -> {
            compareResult(info, position, practiceAnswerHolder, singleResult, false);
        });
        practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.setLayoutManager(linearLayoutManager);
        practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.setAdapter(choiceJudgmentAdapter);

        // In preview the analysis button is hidden unless the mode is "answer_record".
        practiceAnswerHolder.mActPracticeBtnAnalysis.setVisibility(mIsPreview && !"answer_record".equals(mPracticeMode) ? View.GONE : View.VISIBLE);
        practiceAnswerHolder.mActPracticeTvCollection.setVisibility(mIsPreview ? View.GONE : View.VISIBLE);
        practiceAnswerHolder.mActPracticeTvRightNum.setVisibility(mIsPreview ? View.GONE : View.VISIBLE);
        practiceAnswerHolder.mActPracticeTvWrongNum.setVisibility(mIsPreview ? View.GONE : View.VISIBLE);
        // In preview the analysis label is hidden when the question has no stored answer.
        practiceAnswerHolder.mActPracticeTvAnalysis.setVisibility(mIsPreview && StringUtil.isEmpty(info.getMy_answers()) ? View.GONE : View.VISIBLE);
        practiceAnswerHolder.mActPracticeTvCorrective.setVisibility(mIsPreview ? View.GONE : View.VISIBLE);
        practiceAnswerHolder.mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        if (isAnswerMode) {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setText(R.string.practice_show_answer);
        } else {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setText(R.string.practice_test_analysis);
        }
        choiceJudgmentAdapter.updateDayOrNightMode(themeMode);
        // Also resets the shared isShowAnalysis flag and clears any explanation text left from the
        // holder's earlier item.
        isShowAnalysis(false, practiceAnswerHolder);

        // The button shows the correct answer with "、" removed, so "A、C" becomes "AC".
        if (mIsPreview && !StringUtil.isEmpty(info.getMy_answers())) {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setText(mContext.getString(R.string.practice_correct_answer, info.getCorrect_answers().replace("、", "")));
            practiceAnswerHolder.mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        }

        practiceAnswerHolder.mActPracticeTvCorrective.setOnClickListener(view -> AppUtil.startActivity(mContext, CorrectiveActivity.class));
        practiceAnswerHolder.mActPracticeTvCollection.setSelected(info.getIsCollect());
        practiceAnswerHolder.mActPracticeTvCollection.setOnClickListener(view -> collectQuestion(info, practiceAnswerHolder));
        // Opens the answer card built from every question's status; picking an index runs the same
        // save-then-submit-or-move logic as next and previous.
        practiceAnswerHolder.mActPracticeTvAnswerCard.setOnClickListener(view -> {
            AnswerCardFragment answerCardFragment = AnswerCardFragment.newInstance(getAnswerCardInfos());
            answerCardFragment.setOnClickPracticeIndexListener(index -> {
                // A multi-choice question that is neither recorded nor done has its current picks
                // counted before leaving, because its option clicks never reach compareResult.
                if (!mDoingInfos.contains(info) && info.getIsDoing() == 0 && TextUtils.equals(info.getType(), "1") && isAnswerMode) {
                    saveCurQuestionAnswer(info, position, practiceAnswerHolder, ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData(), true);
                }
                List<QuestionInfo2> needSubmitList = needSubmitAnswerList();
                // Only an exact match with LIMIT in answer mode submits; the listener then
                // receives the pending list and the chosen index instead of the adapter moving on.
                if (needSubmitList.size() == PracticeAnswerActivity3.LIMIT && isAnswerMode) {
                    if (mListener != null) {
                        mListener.submitAnswer(needSubmitList, index);
                    }
                } else {
                    skipToIndex(index);
                }
            });
            answerCardFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "answerCardFragment");
        });
        practiceAnswerHolder.mActPracticeBtnAnalysis.setOnClickListener(view -> {
            if (mIsPreview) {
                return;
            }
            clickBtnAnalysis(info, position, practiceAnswerHolder);
        });
        // Judges the typed text immediately, then drops focus and closes the keyboard.
        practiceAnswerHolder.mLayoutAnswerObjectiveTvSubmit.setOnClickListener(view -> {
            if (mIsPreview) {
                ToastUtil.getInstance(mContext).show("当前是预览模式");
                return;
            }
            String answer = practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.getText().toString();
            compareResult(info, position, practiceAnswerHolder, answer, false);
            practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.clearFocus();
            KeyBoardUtil.closeKeyboard(practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer, mContext);
        });

        // On the last item only a toast is shown. Otherwise the move is immediate, with no delay.
        practiceAnswerHolder.mActPracticeTvNext.setOnClickListener(view -> {
            if (position == getItemCount() - 1) {
                ToastUtil.getInstance(mContext).show(R.string.question_last_hint);
            } else {
                if (!mDoingInfos.contains(info) && info.getIsDoing() == 0 && TextUtils.equals(info.getType(), "1") && isAnswerMode) {
                    saveCurQuestionAnswer(info, position, practiceAnswerHolder, ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData(), true);
                }
                List<QuestionInfo2> needSubmitList = needSubmitAnswerList();
                if (needSubmitList.size() == PracticeAnswerActivity3.LIMIT && isAnswerMode) {
                    if (mListener != null) {
                        mListener.submitAnswer(needSubmitList, position + 1);
                    }
                } else {
                    autoToNext(position + 1, false);
                }
            }
        });
        // On the first item only a toast is shown. Otherwise the same save and submit check runs
        // before moving back one page.
        practiceAnswerHolder.mActPracticeTvPrevious.setOnClickListener(view -> {
            if (position == 0) {
                ToastUtil.getInstance(mContext).show(R.string.question_first_hint);
            } else {
                if (!mDoingInfos.contains(info) && info.getIsDoing() == 0 && TextUtils.equals(info.getType(), "1") && isAnswerMode) {
                    saveCurQuestionAnswer(info, position, practiceAnswerHolder, ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData(), true);
                }
                List<QuestionInfo2> needSubmitList = needSubmitAnswerList();
                if (needSubmitList.size() == PracticeAnswerActivity3.LIMIT && isAnswerMode) {
                    if (mListener != null) {
                        mListener.submitAnswer(needSubmitList, position - 1);
                    }
                } else {
                    autoToNext(position - 1, false);
                }
            }
        });
    }

    /**
     * The listener receives the collection view so it can update its selected state; nothing
     * happens when no listener is set.
     */
    public void collectQuestion(QuestionInfo2 info, PracticeAnswerHolder holder) {
        if (mListener != null) {
            mListener.collection(holder.mActPracticeTvCollection, info);
        }
    }

    // 获取需要提交的答案集
    public List<QuestionInfo2> needSubmitAnswerList() {
        // Picks, in data order, questions not marked done that hold a non-empty answer. Inside
        // this class isDoing changes from 0 to 1 only while answer mode is off, so in answer mode
        // every answered question stays in this list.
        List<QuestionInfo2> needSubmitList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            QuestionInfo2 info = data.get(i);
            if (info.getIsDoing() == 0 && !StringUtil.isEmpty(info.getMy_answers())) {
                needSubmitList.add(info);
            }
        }
        return needSubmitList;
    }

    /**
     * Choice and judgment types judge the current picks. Text types pass the typed text with
     * isClickNorCompare true, so it is shown against the answer but neither saved nor counted.
     * Unknown type codes do nothing.
     */
    private void clickBtnAnalysis(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder) {
        if (!isShowAnalysis) {
            switch (info.getType()) {
                case "0":  //单选
                case "1":  //多选
                case "2":  //判断
                    compareChoiceJudgmentResult(info, position, practiceAnswerHolder, ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData());
                    break;
                case "3":  //填空
                case "4":  //简答
                    compareResult(info, position, practiceAnswerHolder, practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.getText().toString(), true);
                    break;
            }
        }
    }

    // 0：未答，1：已答，2：答错
    public List<AnswerCardInfo> getAnswerCardInfos() {
        // The index is the zero-based position as a string. The status compares exact strings:
        // correct "AC" with answer "AC" gives 1, answer "A" gives 2, and an empty answer gives 0.
        List<AnswerCardInfo> infos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String index = String.valueOf(i);
            String myAnswer = data.get(i).getMy_answers();
            int status = StringUtil.isEmpty(myAnswer) ? 0 : 1;
            if (!StringUtil.isEmpty(myAnswer) && !data.get(i).getCorrect_answers().equals(data.get(i).getMy_answers())) {
                status = 2;
            }
            infos.add(new AnswerCardInfo(index, status));
        }
        return infos;
    }

    /**
     * A null type or any type code outside "0" to "4" stores nothing.
     */
    private void saveAnswer(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, boolean isCalc) {
        if (info.getType() == null) {
            return;
        }
        switch (info.getType()) {
            case "0":  //单选
            case "1":  //多选
            case "2":  //判断
                saveCurQuestionAnswer(info, position, practiceAnswerHolder, ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).getData(), isCalc);
                break;
            case "3":  //填空
            case "4":  //简答
                saveCurQuestionAnswer(info, position, practiceAnswerHolder, practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.getText().toString(), isCalc);
                break;
        }
    }

    private void updateQuestionAnswer(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder) {
        // Judgment answers are rewritten to option letters, so "T", "t", "A" or "a" become "A" and
        // anything else, such as "F", becomes "B"; later comparisons then work on letters. info is
        // changed in place.
        if ("2".equals(info.getType())) {
            String correct = info.getCorrect_answers();
            if (correct.equalsIgnoreCase("T") || correct.equalsIgnoreCase("A")) {//正确
                info.setCorrect_answers("A");
            } else {
                info.setCorrect_answers("B");
            }
        }
        if (info.getType() == null) {
            return;
        }
        switch (info.getType()) {
            case "0":  //单选
            case "1":  //多选
            case "2":  //判断
                showChoiceJudgmentQuestion(info, position, practiceAnswerHolder);
                break;
            case "3":  //填空
            case "4":  //简答
                showObjectiveQuestion(info, position, practiceAnswerHolder);
                break;
        }
    }

    /**
     * Judgment questions get their all_answers overwritten with fixed options each time, and the
     * option list is rebuilt from all, chosen and correct answers and loaded into this page's
     * option adapter.
     */
    private void showChoiceJudgmentQuestion(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder) {
        // 给判断题添加两个选项
        if (info.getType().equals("2")) {
            info.setAll_answers("A.正确 B.错误");
        }
        List<ChoiceJudgmentAnswerInfo> answerInfos = PracticeHelper.getAllAnswerList(info.getAll_answers(), info.getMy_answers(), info.getCorrect_answers());
        practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.setVisibility(View.VISIBLE);
        ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).setData(answerInfos, fontSize);
        practiceAnswerHolder.mActPracticeTvAnalysis.setText(R.string.practice_analysis);
        // Outside answer mode, or for a question already done, the analysis appears as soon as the
        // page attaches. With auto-advance on, a correctly answered page then moves on after one
        // second by itself.
        if (!isAnswerMode || info.getIsDoing() == 1) {
            isShowAnalysis(true, practiceAnswerHolder);
            if (info.getIsDoing() == 0) {
                info.setIsDoing(1);
                saveDoingInfo(info);
            }
            String my_answers = info.getMy_answers();
            String correct_answers = info.getCorrect_answers();
            String explain = info.getExplain();
            boolean isCorrect = correct_answers.equals(info.getMy_answers());
            showChoiceJudgmentAnalysis(isAnswerMode, isCorrect, my_answers, correct_answers, explain, position, practiceAnswerHolder);
        }
    }

    /**
     * Shows the text box and, under the same conditions as choice questions, marks the question
     * done and shows its analysis.
     */
    private void showObjectiveQuestion(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder) {
        practiceAnswerHolder.mLayoutAnswerObjectiveLl.setVisibility(View.VISIBLE);
        practiceAnswerHolder.mActPracticeTvAnalysis.setText(R.string.practice_answer);

        if (!isAnswerMode || info.getIsDoing() == 1) {
            if (info.getIsDoing() == 0) {
                info.setIsDoing(1);
                saveDoingInfo(info);
            }
            String correctAnswers = info.getCorrect_answers();
            String explain = info.getExplain();
            boolean isCorrect = correctAnswers.equals(info.getMy_answers());
            showObjectiveAnalysis(isAnswerMode, isCorrect, correctAnswers, explain, position, practiceAnswerHolder);
        }
    }

    /**
     * A null user answer is passed to the option adapter as "", and the button shows the correct
     * answer with "、" removed.
     */
    private void showChoiceJudgmentAnalysis(boolean isAnswerMode, boolean isCorrect, String userAnswer, String correctAnswer, String explain, int position, PracticeAnswerHolder practiceAnswerHolder) {
        practiceAnswerHolder.mActPracticeTvAnswerAnalysis.setText(explain);
        ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter())
                .updateViewWhenShowAnalysis(userAnswer == null ? "" : userAnswer, correctAnswer);
        practiceAnswerHolder.mActPracticeBtnAnalysis.setText(mContext.getString(R.string.practice_correct_answer, correctAnswer.replace("、", "")));
        // Red appears only for a wrong answer in answer mode; in review mode a wrong answer keeps
        // the blue background.
        if (isCorrect) {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        } else if (isAnswerMode) {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_red_round_corner4);
        } else {
            practiceAnswerHolder.mActPracticeBtnAnalysis.setBackgroundResource(R.drawable.sp_bg_blue_round_corner4);
        }

        // The one-second delay leaves the highlighted result visible before the page moves.
        if (isCorrect && isAutoToNextIfRight) {
            autoToNext(position + 1, true);
        }
    }

    /**
     * The analysis area shows the correct answer text for fill-in and short-answer questions.
     */
    private void showObjectiveAnalysis(boolean isAnswerMode, boolean isCorrect, String correctAnswers, String explain, int position, PracticeAnswerHolder practiceAnswerHolder) {
        practiceAnswerHolder.mActPracticeTvAnswerAnalysis.setText(correctAnswers);
        if (isCorrect && isAutoToNextIfRight) {
            autoToNext(position + 1, true);
        }
    }

    /**
     * Posts message code 20 with the target position in arg1, delayed 1000 ms or sent at once. Any
     * pending one is dropped by the next onBindViewHolder.
     */
    public void autoToNext(int position, boolean isDelay) {
        Message message = Message.obtain();
        message.what = 20;
        message.arg1 = position;
        mHandler.sendMessageDelayed(message, isDelay ? 1000 : 0);
    }

    /**
     * Posts message code 21 with the chosen index in arg1, with no delay.
     */
    public void skipToIndex(int index) {
        Message message = Message.obtain();
        message.what = 21;
        message.arg1 = index;
        mHandler.sendMessage(message);
    }

    /**
     * Comparison is exact and case-sensitive. Example: correct "B" and pick "B" gives isCorrect
     * true, the id goes into mCorrectInfos, the button stays blue, and with auto-advance on the
     * next page follows after one second.
     */
    public void compareResult(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, String myAnswer, boolean isClickNorCompare) {
        if (info.getType().equals("1")) {  //多选选择后自动计算
            return;
        }
        isShowAnalysis(true, practiceAnswerHolder);
        String correctAnswer = info.getCorrect_answers();
        String explain = info.getExplain();
        boolean isCorrect = myAnswer.equals(correctAnswer);

        // Calls from the analysis button pass isClickNorCompare true and skip saving, so only real
        // submissions count toward the totals.
        if (!StringUtil.isEmpty(myAnswer) && !isClickNorCompare) {
            // 答案不为空时自动保存答案
            saveCurQuestionAnswer(info, position, practiceAnswerHolder, myAnswer, true);
        }
        // Only single-choice and judgment answers can land in the wrong list and trigger
        // vibration.
        switch (info.getType()) {
            case "0":  //单选
            case "2":  //判断
                if (!isCorrect) {
                    addIncorrectInfos(info);
                } else {
                    saveCorrectInfos(info);
                }
                Logcat.d(">>>>>>>>>>>>>>>>0918,position=" + position);
                showChoiceJudgmentAnalysis(isAnswerMode, isCorrect, myAnswer, correctAnswer, explain, position, practiceAnswerHolder);
                break;
            case "3":  //填空
            case "4":  //简答
                // Fill-in and short answers are always treated as right, so they can trigger
                // auto-advance whatever was typed.
                saveCorrectInfos(info);
                showObjectiveAnalysis(isAnswerMode, true, correctAnswer, explain, position, practiceAnswerHolder);
                break;
        }
    }

    /**
     * The picks are joined into one answer string and judged, and my_answers is overwritten. The
     * counters are not touched on this path because calcCorrectAndIncorrectNum is not called.
     */
    public void compareChoiceJudgmentResult(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, List<ChoiceJudgmentAnswerInfo> infos) {
        String myAnswer = PracticeHelper.parseChoiceJudgmentAnswers(infos);
        isShowAnalysis(true, practiceAnswerHolder);
        String correctAnswer = info.getCorrect_answers();
        if (!correctAnswer.equals(myAnswer)) {
            addIncorrectInfos(info);
        } else {
            saveCorrectInfos(info);
        }
        info.setMy_answers(PracticeHelper.parseChoiceJudgmentAnswers(infos));
        Logcat.d(">>>>>>>>>>>>>>>>0918,position=" + position);
        showChoiceJudgmentAnalysis(isAnswerMode, correctAnswer.equals(myAnswer), myAnswer, correctAnswer, info.getExplain(), position, practiceAnswerHolder);
    }

    /**
     * An empty option list, or a list with nothing picked, stores nothing and keeps any earlier
     * answer. With isCalc the question is recorded and counted before the answer is stored.
     */
    public void saveCurQuestionAnswer(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, List<ChoiceJudgmentAnswerInfo> infos, boolean isCalc) {
        if (infos.size() == 0) {
            return;
        }
        String myAnswer = PracticeHelper.parseChoiceJudgmentAnswers(infos);
        if (StringUtil.isEmpty(myAnswer)) {
            return;
        }
        Logcat.d(">>>>>>>>>>>>>>>>>>>0916,isCalc=" + isCalc + ";myAnswer=" + myAnswer);
        if (isCalc) {
            saveDoingInfo(info);
            calcCorrectAndIncorrectNum(info, position, practiceAnswerHolder, myAnswer);
        }
        info.setMy_answers(myAnswer);
    }

    /**
     * Unlike the option version, this stores even an empty string, so leaving an objective page
     * with an empty box clears its earlier answer.
     */
    private void saveCurQuestionAnswer(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, String myAnswer, boolean isCalc) {
        if (isCalc) {
            saveDoingInfo(info);
            calcCorrectAndIncorrectNum(info, position, practiceAnswerHolder, myAnswer);
        }
        info.setMy_answers(myAnswer);
    }

    /**
     * A position already in mCountSparseArray returns early. Example: positions 2 right and 5
     * wrong give correctNum 1 and incorrectNum 1, and counting position 2 again changes nothing.
     */
    private void calcCorrectAndIncorrectNum(QuestionInfo2 info, int position, PracticeAnswerHolder practiceAnswerHolder, String myAnswer) {
        if (mCountSparseArray.indexOfKey(position) >= 0) {
            return;
        }
        boolean isCorrect = info.getCorrect_answers().equals(myAnswer);
        // Fill-in and short answers always count as right, whatever was typed.
        if (info.getType().equals("3") || info.getType().equals("4")) {
            isCorrect = true;
        }
        mCountSparseArray.put(position, isCorrect);
        if (isCorrect) {
            correctNum++;
        } else {
            incorrectNum++;
        }
        Logcat.d(">>>>>>>>>>>>>>>>>>>0916,");
        // With a null holder, as from saveMultiChoose, the labels refresh only when a page is next
        // attached.
        if (isAnswerMode && practiceAnswerHolder != null) {
            practiceAnswerHolder.mActPracticeTvRightNum.setText(String.valueOf(correctNum));
            practiceAnswerHolder.mActPracticeTvWrongNum.setText(String.valueOf(incorrectNum));
        }
    }

    /**
     * The flag is shared by all pages and is also pushed into this page's option adapter; hiding
     * clears the explanation text.
     */
    public void isShowAnalysis(boolean isShowAnalysis, PracticeAnswerHolder practiceAnswerHolder) {
        this.isShowAnalysis = isShowAnalysis;
        ((ChoiceJudgmentAdapter) practiceAnswerHolder.mLayoutAnswerChoiceJudgmentRv.getAdapter()).setShowAnalysis(isShowAnalysis);
        if (!isShowAnalysis) {
            practiceAnswerHolder.mActPracticeTvAnswerAnalysis.setText("");
        }
    }

    /**
     * Rebinds every item so buttons and analysis follow the new mode.
     */
    public void updateAnswerMode(boolean answerMode) {
        isAnswerMode = answerMode;
        notifyDataSetChanged();
    }

    public boolean isAnswerMode() {
        return isAnswerMode;
    }

    /**
     * Stores the new theme and rebinds every item so the colours change.
     */
    public void dayOrNightModeChanged(int mode) {
        themeMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Stores the new pixel size and rebinds every item.
     */
    public void updateFont(float size) {
        fontSize = size;
        notifyDataSetChanged();
    }

    /**
     * Only the auto-advance preference is reread; vibration keeps the value read in the
     * constructor.
     */
    public void updatePrefsInfo() {
        isAutoToNextIfRight = FontSettingPrefsHelper.isAutoToNextIfRight();
    }

    /**
     * No duplicate check is made here.
     */
    private void saveDoingInfo(QuestionInfo2 info) {
        mDoingInfos.add(info);
    }

    /**
     * Ids are Integers, so contains compares them by value.
     */
    private void saveCorrectInfos(QuestionInfo2 info) {
        if (!mCorrectInfos.contains(info.getId())) {
            mCorrectInfos.add(info.getId());
        }
    }

    /**
     * Vibrates for 300 ms only the first time an id is judged wrong, and only if vibration was
     * enabled when the adapter was built.
     */
    private void addIncorrectInfos(QuestionInfo2 info) {
        if (!mIncorrectInfos.contains(info.getId())) {
            if (isVirate) {
                VirateUtil.vibrate(300);
            }
            mIncorrectInfos.add(info.getId());
        }
    }

    /**
     * Theme 0 uses the day colours and icons and any other value the night ones. The collection
     * icon is the same selector in both.
     */
    public void updateViewWhenDayOrNightModeChanged(PracticeAnswerHolder practiceAnswerHolder) {
        Logcat.d(">>>>>>>>>>>>>>0915,themeMode=" + themeMode);
        if (themeMode == 0) {
            practiceAnswerHolder.mActPracticeTvDomain.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_domain_knowledge, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvDomain.setBackgroundResource(R.color.bg_gray3);
            practiceAnswerHolder.mActPracticeTvDomain.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvCurIndex.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeDivider2.setBackgroundResource(R.color.divider_line);
            practiceAnswerHolder.mActPracticeDivider3.setBackgroundResource(R.color.divider_line);
            practiceAnswerHolder.mActPracticeTvAnalysis.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvCorrective.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvAnswerAnalysis.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvPrevious.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvNext.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collection_selector, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvCollection.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeTvAnswerCard.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black));
            practiceAnswerHolder.mActPracticeBottomBg.setBackgroundResource(R.color.white);
            practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer);
        } else {
            practiceAnswerHolder.mActPracticeTvDomain.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_domain_knowledge_night, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvDomain.setBackgroundResource(R.color.bg_black2);
            practiceAnswerHolder.mActPracticeTvDomain.setTextColor(mContext.getResources().getColor(R.color.txt_fc_gray6));
            practiceAnswerHolder.mActPracticeTvCurIndex.setTextColor(mContext.getResources().getColor(R.color.txt_fc_gray6));
            practiceAnswerHolder.mActPracticeDivider2.setBackgroundResource(R.color.bg_black2);
            practiceAnswerHolder.mActPracticeDivider3.setBackgroundResource(R.color.bg_black2);
            practiceAnswerHolder.mActPracticeTvAnalysis.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeTvCorrective.setTextColor(mContext.getResources().getColor(R.color.txt_fc_gray6));
            practiceAnswerHolder.mActPracticeTvAnswerAnalysis.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeTvPrevious.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_left_black_night, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvNext.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_right_black_night, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvPrevious.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeTvNext.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeTvCollection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collection_selector, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvAnswerCard.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_answer_card_night, 0, 0, 0);
            practiceAnswerHolder.mActPracticeTvCollection.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeTvAnswerCard.setTextColor(mContext.getResources().getColor(R.color.txt_fc_black1));
            practiceAnswerHolder.mActPracticeBottomBg.setBackgroundResource(R.color.bg_black2);
            practiceAnswerHolder.mLayoutAnswerObjectiveEtAnswer.setBackgroundResource(R.drawable.sp_bg_short_answer_night);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The elements are copied into the internal list, so the caller's list is not kept, and every
     * item is rebound.
     */
    public void setData(List<QuestionInfo2> infos, float fontSize, String practiceMode) {
        this.fontSize = fontSize;
        this.practiceMode = practiceMode;
        data.clear();
        data.addAll(infos);
        this.notifyDataSetChanged();
    }

    /**
     * Overwrites slots index to index+n-1 without growing the list. For example, index 20 with 10
     * items replaces slots 20 to 29, and a slot past the end makes ArrayList.set throw
     * IndexOutOfBoundsException.
     */
    public void addData(List<QuestionInfo2> infos, int index, float fontSize, String practiceMode) {
        this.fontSize = fontSize;
        this.practiceMode = practiceMode;
        for (int i = 0; i < infos.size(); i++) {
            data.set(index + i, infos.get(i));
        }
        this.notifyDataSetChanged();
    }

    /**
     * Position of the page attached most recently; used only by saveMultiChoose.
     */
    private int curIndex;

    /**
     * Counts the current multi-choice picks of the page last attached when it is not done yet,
     * with no holder, so the on-screen counters wait for the next attach. An empty data list is
     * skipped.
     */
    public void saveMultiChoose() {
        if (data.size() > 0) {
            QuestionInfo2 info = data.get(curIndex);
            if (info.getIsDoing() == 0 && TextUtils.equals(info.getType(), "1")) {
                saveCurQuestionAnswer(info, curIndex, null, mChoiceJudgmentAdapter.getData(), true);
            }
        }
    }

    public static class PracticeAnswerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.act_practice_tv_domain)
        TextView mActPracticeTvDomain;
        @BindView(R.id.act_practice_tv_cur_index)
        TextView mActPracticeTvCurIndex;
        @BindView(R.id.act_practice_tv_question)
        TextView mActPracticeTvQuestion;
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
        @BindView(R.id.act_practice_tv_analysis)
        TextView mActPracticeTvAnalysis;
        @BindView(R.id.act_practice_tv_corrective)
        TextView mActPracticeTvCorrective;
        @BindView(R.id.act_practice_tv_answer_analysis)
        TextView mActPracticeTvAnswerAnalysis;
        @BindView(R.id.act_practice_tv_previous)
        TextView mActPracticeTvPrevious;
        @BindView(R.id.act_practice_btn_analysis)
        Button mActPracticeBtnAnalysis;
        @BindView(R.id.act_practice_tv_next)
        TextView mActPracticeTvNext;
        @BindView(R.id.act_practice_divider2)
        View mActPracticeDivider2;
        @BindView(R.id.act_practice_bottom_bg)
        View mActPracticeBottomBg;
        @BindView(R.id.act_practice_tv_collection)
        TextView mActPracticeTvCollection;
        @BindView(R.id.act_practice_tv_right_num)
        TextView mActPracticeTvRightNum;
        @BindView(R.id.act_practice_tv_wrong_num)
        TextView mActPracticeTvWrongNum;
        @BindView(R.id.act_practice_tv_answer_card)
        TextView mActPracticeTvAnswerCard;

        PracticeAnswerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The owning screen implements this: submitAnswer receives the pending answered questions and
     * the page index to show next, and collection receives the view whose selected state reflects
     * the collection.
     */
    public interface OnSubmitAnswerListener {
        void submitAnswer(List<QuestionInfo2> data, int index);

        void collection(TextView tv, QuestionInfo2 questionInfo2);
    }
}
