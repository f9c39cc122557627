/*
 * Carries a uid, a File and three strings (type, suggestion and telephone), all set only through
 * the constructor.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.io.File;

public class QuestionFeedbackReq {
    private int uid;
    private File file;
    private String type,suggestion,telephone;

    public QuestionFeedbackReq(int uid, File file, String type, String suggestion, String telephone) {
        this.uid = uid;
        this.file = file;
        this.type = type;
        this.suggestion = suggestion;
        this.telephone = telephone;
    }
}
