/*
 * Public-field holder for one answered question: the bank, section and record it belongs to, the
 * question id, the submitted answer text and a correctness flag.
 */
package com.quaridor.zhiyi.mvp.model.bean;

//chapter(章节进入)   record（题面列表进入）
//practice：章节或章节题面进入提交答案，record：记录答案
public class SubmitAnswerInfo {
    public String mode;
    public String testbankId;
    public String sectionId;
    public String recordId;
    public int questionId;
    public String submitAnswers;  //多选题提交答案格式：“选项1#选项2#选项3”
    public int isCorrect;       //0:正确 ,1:错误
}
