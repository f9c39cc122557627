/*
 * Declares the practice screen's MVP pair, which adds answer checking to an exam-style question
 * display. The view shows a question with its domain, either as options or as free text. After
 * compareResult or compareChoiceJudgmentResult, the view shows an analysis with the user's answer,
 * the right answer, whether they match, and whether to move on automatically. The presenter also
 * tracks correct and incorrect counts, collection state, font size and the answer card; saveInfo
 * is confirmed through saveInfoSuccess.
 */
package com.quaridor.zhiyi.mvp.contract;

import android.text.SpannableString;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;

import java.util.List;

public interface PracticeAnswerContract {

    interface View extends IBaseView {
        void updateQuestionTextColor(SpannableString question);
        void hideQuestionView();
        void showCurIndex(String index);
        void updateQuestionTextFont(int res);
        void showChoiceJudgmentQuestion(String domain, SpannableString question, List<ChoiceJudgmentAnswerInfo> choices);
        void showObjectiveQuestion(String domain, SpannableString question, String answer);
        void isShowAnalysis(boolean isShowAnalysis);
        /**
         * The two analysis callbacks order their parameters differently: here rightAnswer comes
         * before analysis, while showObjectiveAnalysis puts analysis first. A caller that swaps
         * them shows the wrong text.
         */
        void showChoiceJudgmentAnalysis(boolean isAnswerMode, boolean isCorrect, String yourAnswer,
                                        String rightAnswer, String analysis, boolean isAutoNext);
        void showObjectiveAnalysis(boolean isAnswerMode, boolean isCorrect, String analysis,
                                   String rightAnswer, boolean isAutoNext);
        /**
         * Both counts arrive as ready-to-show strings, not numbers.
         */
        void showCorrcetAndIncorrectNum(String correctNum, String incorrectNum);
        void showCollectionStatus(boolean isCollected);
        void saveInfoSuccess();
    }

    interface Presenter {
        void updatePrefsInfo();
        /**
         * Both analysis callbacks carry the mode set here as isAnswerMode.
         */
        void setCurAnswerMode(boolean isAnswerMode);
        String getCurQuestionType();
        void getQuestionTextFont(int progress);
        void showQuestionPrivious();
        void showQuestionNext();
        void showQuesionByIndex(int curIndex);
        void updateQuestionViewWhenModeChanged();
        /**
         * Checks a free-text answer; choice and judgment answers go through the list-based method
         * below.
         */
        void compareResult(String answer);
        void compareChoiceJudgmentResult(List<ChoiceJudgmentAnswerInfo> list);
        void saveCurQuestionAnswer(List<ChoiceJudgmentAnswerInfo> list);
        void saveCurQuestionAnswer(String answer);
        void collectQuestion();
        void saveInfo();
        List<AnswerCardInfo> getAnswerCardInfos();
    }
}
