package com.quaridor.zhiyi.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of answer records. selected is the expanded state of the row, set on the client.
 */
public class AnswerRecordInfo {
    public String date;
    private List<AnswerRecordList> recordList;
    private boolean selected;

    public String getDate() {
        return date;
    }

    public List<AnswerRecordList> getRecordList() {
        return recordList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class AnswerRecordList {
        public String modeType;
        public String createdTime;
        public ArrayList<QuestionInfo2> answerList;
    }
}
