/*
 * Declares the exam screen's MVP pair, which shows one question at a time. The view draws either a
 * choice or judgment question with its option list or an objective question with a text answer,
 * along with the index label, font size and countdown. The presenter moves between questions
 * (previous, next, by index) and stores answers through two overloads that match those two kinds.
 * It also reports counts for the answer card and submits everything, which ends in submitSuccess.
 */
package com.quaridor.zhiyi.mvp.contract;

import android.text.SpannableString;

import com.quaridor.zhiyi.base.IBaseView;
import com.quaridor.zhiyi.mvp.model.bean.AnswerCardInfo;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.ExamInfo;

import java.util.List;

public interface ExamContract {

    interface View extends IBaseView {
        void updateQuestionTextColor(SpannableString question);
        void hideQuestionView();
        void showCurIndex(String curIndexText);
        void updateQuestionTextFont(int textSizeId);
        void showChoiceJudgmentQuestion(SpannableString question, List<ChoiceJudgmentAnswerInfo> items, String myAnswer);
        void showObjectiveQuestion(SpannableString question, String myAnswer);
        void showCountDownTime(String countDownTime);
        void showTimeUpHint();
        void submitSuccess();
    }

    interface Presenter {
        void getQuestionInfos(ExamInfo info);
        String getCurQuestionType();
        void getQuestionTextFont(int progress);
        /**
         * Overload for choice and judgment questions, where the answer is the option list with its
         * selection flags.
         */
        void saveCurQuestionAnswer(List<ChoiceJudgmentAnswerInfo> list);
        /**
         * Overload for objective questions, where the answer is free text.
         */
        void saveCurQuestionAnswer(String answer);
        void showQuestionPrivious();
        void showQuestionNext();
        void showQuesionByIndex(int index);
        void updateQuestionViewWhenModeChanged();
        void submitAllQuestion();
        int completeQuestionNum();
        int inCorrectNum();
        void release();
        List<AnswerCardInfo> getAnswerCardInfos();
        void checkIncorrectInfos();
    }
}
