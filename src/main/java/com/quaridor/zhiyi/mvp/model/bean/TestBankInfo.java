/*
 * Holds statistics for one question bank: question counts per type, a total, the complete,
 * incomplete, correct and incorrect counts, and completion and correction rates. All of them are
 * plain values set from outside, with getters and setters and no logic.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class TestBankInfo {
    /**
     * The five Amount fields count questions by type; nothing here checks that they add up to
     * total.
     */
    private int answerAmount;   //回答题
    private int blankAmount;    //填空题
    /**
     * The complete, incomplete, correct and incorrect counters are set independently; this class
     * does not keep complete plus incomplete equal to total.
     */
    private int complete;       //完成
    private int correct;        //正确
    private int incomplete;     //未完成
    private int incorrect;      //错误
    private int judgeAmount;    //判断题
    private int multipleAmount; //多选题
    private int singleAmount;   //单选题
    private int total;          //总数
    /**
     * Both rates are kept as text, not computed from the counters here, so a caller that needs a
     * number must parse them first.
     */
    private String completionRate;   //完成率
    private String correctionRate;   //正确率

    public int getAnswerAmount() {
        return answerAmount;
    }

    public void setAnswerAmount(int answerAmount) {
        this.answerAmount = answerAmount;
    }

    public int getBlankAmount() {
        return blankAmount;
    }

    public void setBlankAmount(int blankAmount) {
        this.blankAmount = blankAmount;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(int incomplete) {
        this.incomplete = incomplete;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(int incorrect) {
        this.incorrect = incorrect;
    }

    public int getJudgeAmount() {
        return judgeAmount;
    }

    public void setJudgeAmount(int judgeAmount) {
        this.judgeAmount = judgeAmount;
    }

    public int getMultipleAmount() {
        return multipleAmount;
    }

    public void setMultipleAmount(int multipleAmount) {
        this.multipleAmount = multipleAmount;
    }

    public int getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(int singleAmount) {
        this.singleAmount = singleAmount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public String getCorrectionRate() {
        return correctionRate;
    }

    public void setCorrectionRate(String correctionRate) {
        this.correctionRate = correctionRate;
    }
}
