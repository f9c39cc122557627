/*
 * Turns question data into display values: a type icon, a parsed option list with selected and
 * correct flags, the selected option letters, and a readable correct-answer string. Options arrive
 * as one space-separated string, and each entry starts with its letter followed by a separator, as
 * in "A.正确 B.错误". getCorrectAnswer rewrites judgment questions into that A/B form, then builds
 * choice answers through getChoiceCorrectAnswer, which parses options with getAllAnswerList.
 * Fill-blank and short-answer types return the stored key unchanged.
 */
package com.quaridor.zhiyi.helper;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.mvp.model.bean.ChoiceJudgmentAnswerInfo;
import com.quaridor.zhiyi.mvp.model.bean.QuestionInfo2;
import com.quaridor.zhiyi.utils.Logcat;

import java.util.ArrayList;
import java.util.List;

public class PracticeHelper {
    /**
     * Concatenates the heads of selected options in list order, so selected A and C give "AC";
     * with none selected the result is an empty string.
     */
    public static String parseChoiceJudgmentAnswers(List<ChoiceJudgmentAnswerInfo> mList) {
        StringBuilder answer = new StringBuilder();
        for (ChoiceJudgmentAnswerInfo judgmentAnswerInfo : mList) {
            if (judgmentAnswerInfo.isSelected()) {
                answer.append(judgmentAnswerInfo.getHead());
            }
        }
        return answer.toString();
    }

    public static int getQuestionTypeIcResId(String questionType) {
        // A null or unlisted type code falls back to the single-choice icon.
        int iconResId = R.mipmap.ic_type_single_choice;
        if (questionType == null) {
            return iconResId;
        }
        switch (questionType) {
            case "0":
                iconResId = R.mipmap.ic_type_single_choice;
                break;
            case "1":
                iconResId = R.mipmap.ic_type_multiple;
                break;
            case "2":
                iconResId = R.mipmap.ic_type_judgment;
                break;
            case "3":
                iconResId = R.mipmap.ic_type_fill_blank;
                break;
            case "4":
                iconResId = R.mipmap.ic_type_short_answer;
                break;
        }
        return iconResId;
    }

    /**
     * 检查答案的前两位索引哪位是有效的选项内容
     * @param answer
     * @return 返回有效选项内容的索引 0或者1
     */
    public static int getValidHeadIndex(String answer){
        String validHeads = "ABCDEFGHI";
        if (validHeads.contains(answer.substring(0, 1).toUpperCase())) {
            return 0;
        } else if (validHeads.contains(answer.substring(1, 2).toUpperCase())) {
            return 1;
        }
        return 0;
    }

    /**
     * 将问题的所有答案字串解析成ChoiceJudgmentAnswerInfo list
     *
     * @param allAnswer
     */
    public static List<ChoiceJudgmentAnswerInfo> getAllAnswerList(String allAnswer, String myAnswer,String correctAnswers) {
        Logcat.d(">>>>>>>>>>>>>0919,allAnswer="+allAnswer+";myAnswer="+myAnswer);
        // Splitting on single spaces yields empty entries for doubled spaces, which the isEmpty
        // check drops; option text containing a space would be split into extra entries.
        String[] allAnswers = allAnswer.split(" ");
        List<ChoiceJudgmentAnswerInfo> answerList = new ArrayList<>();
        for (String answer : allAnswers) {
            if (!answer.isEmpty()) {
                //默认取第一个做头字符
                int headIndex = getValidHeadIndex(answer);
                // The content skips the head and the one separator character after it, so "A.正确"
                // gives head "A" and content "正确", and an entry of just "A." gives empty content.
                String head = answer.substring(headIndex, headIndex+1);
                String content = answer.length() > headIndex+2 ? answer.substring(headIndex+2) : "";
                // Matching is by character, so myAnswer "AC" selects both A and C. A null myAnswer
                // selects nothing. A selected option is correct when its own head is in the key.
                boolean isSelected = myAnswer != null && myAnswer.contains(head);
                boolean isCorrect = isSelected && correctAnswers.contains(head);
                ChoiceJudgmentAnswerInfo answerInfo = new ChoiceJudgmentAnswerInfo(head, content, isSelected);
                answerInfo.setCorrect(isCorrect);
                answerList.add(answerInfo);
            }
        }
        return answerList;
    }

    public static String getChoiceCorrectAnswer(QuestionInfo2 questionInfo) {
        StringBuilder correctAnswerStr = new StringBuilder();
        // A null myAnswer leaves every option unselected, so only the heads and contents are used
        // here.
        List<ChoiceJudgmentAnswerInfo> answerInfoList = PracticeHelper.getAllAnswerList(questionInfo.getAll_answers(),null, questionInfo.getCorrect_answers());
        for (ChoiceJudgmentAnswerInfo answerInfo : answerInfoList) {
            // Each head is tested by containment in the key, so a key of "AC" keeps options A and
            // C in their listed order.
            if (questionInfo.getCorrect_answers().contains(answerInfo.getHead())) {
                correctAnswerStr.append(answerInfo.getHead());
                correctAnswerStr.append("、");
                correctAnswerStr.append(answerInfo.getContent());
                correctAnswerStr.append("；");
            }
        }
        // Drops the trailing "；", so options A "x" and C "y" in the key give "A、x；C、y"; with no
        // match the result is empty.
        return correctAnswerStr.toString().length() > 0 ? correctAnswerStr.toString().substring(0, correctAnswerStr.toString().length() - 1) : "";
    }

    public static String getCorrectAnswer(QuestionInfo2 questionInfo) {
        // Judgment questions are normalized by changing the passed object itself. Its options
        // become a fixed A/B pair, and a key of T or F becomes A or B, so a repeat call finds A or
        // B and leaves them. The type must be non-null.
        if (questionInfo.getType().equals("2")) {
            questionInfo.setAll_answers("A.正确 B.错误");
            if (questionInfo.getCorrect_answers().equals("T")) {
                questionInfo.setCorrect_answers("A");
            }
            if (questionInfo.getCorrect_answers().equals("F")) {
                questionInfo.setCorrect_answers("B");
            }
        }
        // Any type code other than 0 to 4 returns an empty string.
        String correctAnswer = "";
        switch (questionInfo.getType()) {
            case "0"://单选题
            case "1"://多选题
            case "2"://判断题
                correctAnswer = PracticeHelper.getChoiceCorrectAnswer(questionInfo);
                break;
            case "3"://填空题
                correctAnswer = questionInfo.getCorrect_answers();
                break;
            case "4"://简答题
                correctAnswer = questionInfo.getCorrect_answers();
                break;
        }
        return correctAnswer;
    }
}
