/*
 * Bundles a user id, an attachment file, the suggestion text and a phone number, all set in the
 * constructor; there are no accessors.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.io.File;

public class SuggestionFeedbackReq {
    private int uid;
    private File file;
    private String suggestion;
    private String telephone;

    public SuggestionFeedbackReq(int uid, File file, String suggestion, String telephone) {
        this.uid = uid;
        this.file = file;
        this.suggestion = suggestion;
        this.telephone = telephone;
    }
}
