/*
 * Drives an exam screen over an in-memory question list held in mQuestionInfos. Navigation calls
 * funnel into showQuesionByIndex, which moves curIndex, records curType, rewrites judgment keys to
 * A/B and sends the question text and options to the view. The answer-saving methods then write
 * into the question at curIndex, so a question must be shown before its answer is saved, and each
 * save keeps inCorrectInfos in step. Counts and the answer card are read back from the same list,
 * and checkIncorrectInfos swaps that list for the wrong questions. A Handler runnable counts
 * mCount down once per second until release clears the handler.
 */
package com.quaridor.zhiyi.mvp.presenter;

import android.os.Handler;
import android.text.SpannableString;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.base.BasePresenter;
import com.quaridor.zhiyi.helper.FontSettingPrefsHelper;
import com.quaridor.zhiyi.helper.PracticeHelper;
import com.quaridor.zhiyi.mvp.contract.ExamContract;
import com.quaridor.zhiyi.mvp.model.ExamModel;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo;
import com.quaridor.zhiyi.utils.SpannableUtil;
import com.quaridor.zhiyi.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamPresenter extends BasePresenter<ExamContract.View>
        implements ExamContract.Presenter {

    // 考试题目列表
    private List<QuestionInfo> mQuestionInfos = new ArrayList<>();
    // 错题列表
    private List<QuestionInfo> inCorrectInfos = new ArrayList<>();

    /**
     * Position in mQuestionInfos of the question on screen; moved only by showQuesionByIndex and
     * read by both answer-saving methods.
     */
    private int curIndex = 0;

    private String curType = "0"; // 当前类型

    private String curQuestion;  // 当前题目内容
    /**
     * Icon resource id of the shown type, kept with curQuestion so
     * updateQuestionViewWhenModeChanged can rebuild the text without the question object.
     */
    private int curTypeId;      // 当前类型Id

    /**
     * Seconds left; getQuestionInfos replaces it with the exam's minutes converted to seconds.
     */
    private int mCount = 60; // 倒计时时间

    /**
     * Shows the time, then reposts itself after 1000 ms while mCount is above 0; at 0 it shows the
     * time-up hint and stops. mCount is decremented after every run, so it ends at -1, and a start
     * of 2 gives three runs showing 2, 1 and 0.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (mCount > 0) {
                String time = TimeUtil.getCountDownTime(mCount);
                mView.showCountDownTime(time);
                mHandler.postDelayed(this, 1000);
            } else {
                String time = TimeUtil.getCountDownTime(mCount);
                mView.showCountDownTime(time);
                mView.showTimeUpHint();
            }
            mCount--;
        }
    };

    private ExamModel mExamModel;
    private Handler mHandler;

    public ExamPresenter() {
        mExamModel = new ExamModel();
        mHandler = new Handler();
    }


    @Override
    public void getQuestionInfos(ExamInfo info) {
        mView.showLoading();
        // Minutes to seconds: a total time of 30 gives 1800.
        mCount = info.getTotalTime() * 60;
    }

    @Override
    public String getCurQuestionType() {
        return curType;
    }

    @Override
    public void getQuestionTextFont(int progress) {
        // Maps the seekbar progress to a font size resource, updates the view, then persists the
        // raw progress through the model.
        int id = FontSettingPrefsHelper.getFontSizeId(progress);
        mView.updateQuestionTextFont(id);

        mExamModel.putQuestionTextFontProgress(progress);
    }

    @Override
    public void saveCurQuestionAnswer(List<ChoiceJudgmentAnswerInfo> list) {
        // An index outside the list means there is no current question, and the answer is dropped.
        if (curIndex < 0 || curIndex >= mQuestionInfos.size()) {
            return;
        }
        // The option list is turned into one answer string by PracticeHelper before it is stored
        // and graded.
        String answer = PracticeHelper.parseChoiceJudgmentAnswers(list);
        // An empty answer still overwrites the stored one but leaves isDoing as it was.
        if (!answer.isEmpty()) {
            mQuestionInfos.get(curIndex).setIsDoing(1);
        }
        mQuestionInfos.get(curIndex).setMy_answers(answer);

        saveIncorrectInfos(mQuestionInfos.get(curIndex));
    }

    @Override
    public void saveCurQuestionAnswer(String answer) {
        if (curIndex < 0 || curIndex >= mQuestionInfos.size()) {
            return;
        }
        if (!answer.isEmpty()) {
            mQuestionInfos.get(curIndex).setIsDoing(1);
        }
        mQuestionInfos.get(curIndex).setMy_answers(answer);

        saveIncorrectInfos(mQuestionInfos.get(curIndex));
    }

    /**
     * Only non-empty answers count, compared without regard to case. Each question is held at most
     * once, reflecting its latest answer.
     */
    private void saveIncorrectInfos(QuestionInfo info) {
        // Removing first means an answer changed to the correct one, or cleared, takes the
        // question out of the list; for example key "AB" with answer "ab" is not added back.
        inCorrectInfos.remove(info);
        if (!info.getMy_answers().isEmpty() &&
                !info.getCorrect_answers().equalsIgnoreCase(info.getMy_answers())) {
            inCorrectInfos.add(info);
        }
    }


    @Override
    public void showQuestionPrivious() {
        showQuesionByIndex(curIndex - 1);
    }

    @Override
    public void showQuestionNext() {
        showQuesionByIndex(curIndex + 1);
    }

    @Override
    public void showQuesionByIndex(int index) {
        // 如果跳转的题目大于当前的数量， 直接返回
        if (index >= mQuestionInfos.size()) {
            mView.showMsg(R.string.question_last_hint);
            return;
        }
        if (index < 0) {
            mView.showMsg(R.string.question_first_hint);
            return;
        }
        curIndex = index;
        // 隐藏所有的题型视图
        mView.hideQuestionView();
        // 设置显示的索引值
        String indexCur = (index + 1) + "/" + mQuestionInfos.size();
        mView.showCurIndex(indexCur);

        QuestionInfo info = mQuestionInfos.get(index);
        curType = info.getType();

        // Judgment answers T/F are rewritten in place to A/B to match the option letters. A key
        // already rewritten to A stays A when the question is shown again; any other value maps to B.
        if (this.curType.equals("2")) { // 如果是判断题， 对答案进行变换
            String correctAnswer = info.getCorrect_answers();
            if (correctAnswer.equalsIgnoreCase("T") || correctAnswer.equalsIgnoreCase("A")) {
                info.setCorrect_answers("A");
            } else {
                info.setCorrect_answers("B");
            }
        }

        // A type outside "0" to "4" leaves every question view hidden.
        switch (curType) {
            case "0": // 单选题
            case "1": // 多选题
            case "2": // 判断题
                showChoiceJudgmentQuestion(info, PracticeHelper.getQuestionTypeIcResId(curType));
                break;
            case "3": // 填空题
            case "4": // 简答题
                showObjectiveQuestion(info, PracticeHelper.getQuestionTypeIcResId(curType));
                break;
        }
    }

    // 显示选择题｜判断题
    private void showChoiceJudgmentQuestion(QuestionInfo info, int typeIcId) {
        // Judgment options are overwritten with the fixed A/B text each time the question is
        // shown, so they match the rewritten key.
        if (info.getType().equals("2")) {
            info.setAll_answers("A.正确 B.错误");
        }

        // 保存当前的数据
        curTypeId = typeIcId;
        curQuestion = info.getQuestion();

        // Options are built from the option text together with the stored answer and the key,
        // which for judgment questions are the rewritten A/B forms.
        List<ChoiceJudgmentAnswerInfo> choiceJudgmentAnswerInfos =
                PracticeHelper.getAllAnswerList(info.getAll_answers(),
                        info.getMy_answers(), info.getCorrect_answers());
        SpannableString question =
                SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(),
                        typeIcId, info.getQuestion());
        mView.showChoiceJudgmentQuestion(question, choiceJudgmentAnswerInfos, info.getMy_answers());
    }

    // 填空题和简答题
    private void showObjectiveQuestion(QuestionInfo info, int typeIcId) {
        curTypeId = typeIcId;
        curQuestion = info.getQuestion();

        SpannableString spannableString =
                SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(),
                        typeIcId, info.getQuestion());
        mView.showObjectiveQuestion(spannableString, info.getMy_answers());
    }

    @Override
    public void updateQuestionViewWhenModeChanged() {
        // Before any question is shown curQuestion is null and nothing is redrawn; otherwise the
        // question is rebuilt from the saved text and icon so the new mode's colours apply.
        if (curQuestion != null && !curQuestion.isEmpty()) {
            SpannableString question =
                    SpannableUtil.getPicAndTextString(ZhiyiApp.getInstance(),
                            curTypeId, curQuestion);
            mView.updateQuestionTextColor(question);
        }
    }

    @Override
    public void submitAllQuestion() {
        mView.submitSuccess();
    }

    @Override
    public int completeQuestionNum() {
        // Counts questions with a non-null, non-empty answer, whatever isDoing says.
        int count = 0;
        for (QuestionInfo info : mQuestionInfos) {
            if (info.getMy_answers() != null && !info.getMy_answers().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int inCorrectNum() {
        return inCorrectInfos.size();
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public List<AnswerCardInfo> getAnswerCardInfos() {
        List<AnswerCardInfo> infos = new ArrayList<>();
        for (int i = 0; i < mQuestionInfos.size(); i++) {
            // Card numbers are 0-based, unlike the 1-based position string in showQuesionByIndex.
            String num = String.valueOf(i);
            int isDoing = mQuestionInfos.get(i).getIsDoing();
            infos.add(new AnswerCardInfo(num, isDoing));
        }
        return infos;
    }

    @Override
    public void checkIncorrectInfos() {
        // Stops only the countdown runnable; other posted messages stay queued.
        mHandler.removeCallbacks(countDown);

        // The list is cleared and refilled rather than replaced, and the same QuestionInfo objects
        // stay in inCorrectInfos, so answers saved during review pass through saveIncorrectInfos
        // on them. With no wrong questions the list ends empty and showQuesionByIndex(0) only
        // shows the last-question hint.
        mQuestionInfos.clear();
        mQuestionInfos.addAll(inCorrectInfos);
        showQuesionByIndex(0);
    }
}
