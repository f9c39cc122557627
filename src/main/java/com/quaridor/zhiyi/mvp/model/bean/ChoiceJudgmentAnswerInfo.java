package com.quaridor.zhiyi.mvp.model.bean;

/**
 * One option of a choice or judgment question: its head letter, its text, and whether it is
 * selected and correct.
 */
public class ChoiceJudgmentAnswerInfo {
    private String head;
    private String content;
    private boolean selected;
    private boolean correct;

    public ChoiceJudgmentAnswerInfo(String head, String content, boolean isSelected) {
        this.head = head;
        this.content = content;
        this.selected = isSelected;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
