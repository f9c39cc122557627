/*
 * Groups a batch of QuestionInfo2 objects under one mode, one record id and an int section id.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import java.util.List;

public class SubmitPracticeInfo {
    public String mode;
    public String recordId;
    public int sectionId;
    public List<QuestionInfo2> data;
}
