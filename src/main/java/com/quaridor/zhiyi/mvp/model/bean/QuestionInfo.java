/*
 * Room entity for one stored question: its text, type, option and correct-answer strings, an
 * explanation, and the names of the bank and section it belongs to. It also holds per-user
 * progress: my answers, the done and done-correctly flags, a collect flag, a wrong-answer flag and
 * a correct count. Every field is private and reached through a plain getter and setter pair,
 * which Room uses to read and write the columns.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * With no tableName given, Room names the table after the class, QuestionInfo, so raw SQL in
 * queries must use that name.
 */
@Entity
public class QuestionInfo {
    /**
     * Inserting a row with id 0 lets Room assign the next row id; a non-zero id is stored as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String question;
    /**
     * The column is question_type while the field and its accessors say type, so SQL must use the
     * column name.
     */
    @ColumnInfo(name = "question_type")
    private String type;
    private String all_answers;
    private String correct_answers;
    //题目解析
    @ColumnInfo(name = "question_explain")
    private String explain;
    private String belongs_to_test_bank;  //此题属于哪个题库
    private String belongs_to_section;    //此题属于哪个章节
    private String my_answers;            //我的答案
    /**
     * These flags are plain ints, so the table stores numbers rather than booleans, and nothing in
     * this class limits them to 0 or 1.
     */
    private int isDoing;   //用户是否做了该题
    private int isDoQuestion;    //用户是否做对了该题，顺序刷题
    private int isCollect;   //用户收藏标记：0为未收藏，1为收藏
    private int isIncorrect;  //用户错题标记：0为未做错，1为做错
    private int correctTimes;   //用户做对的次数
    private int stat_correct;   //用户是否做对过此题  0表示做错过， 1表示从未做错

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAll_answers() {
        return all_answers;
    }

    public void setAll_answers(String all_answers) {
        this.all_answers = all_answers;
    }

    public String getCorrect_answers() {
        return correct_answers;
    }

    public void setCorrect_answers(String correct_answers) {
        this.correct_answers = correct_answers;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getBelongs_to_test_bank() {
        return belongs_to_test_bank;
    }

    public void setBelongs_to_test_bank(String belongs_to_test_bank) {
        this.belongs_to_test_bank = belongs_to_test_bank;
    }

    public String getBelongs_to_section() {
        return belongs_to_section;
    }

    public void setBelongs_to_section(String belongs_to_section) {
        this.belongs_to_section = belongs_to_section;
    }

    public String getMy_answers() {
        return my_answers;
    }

    public void setMy_answers(String my_answers) {
        this.my_answers = my_answers;
    }

    public int getIsDoing() {
        return isDoing;
    }

    public void setIsDoing(int isDoing) {
        this.isDoing = isDoing;
    }

    public int getIsDoQuestion() {
        return isDoQuestion;
    }

    public void setIsDoQuestion(int isDoQuestion) {
        this.isDoQuestion = isDoQuestion;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsIncorrect() {
        return isIncorrect;
    }

    public void setIsIncorrect(int isIncorrect) {
        this.isIncorrect = isIncorrect;
    }

    public int getCorrectTimes() {
        return correctTimes;
    }

    public void setCorrectTimes(int correctTimes) {
        this.correctTimes = correctTimes;
    }

    public int getStat_correct() {
        return stat_correct;
    }

    public void setStat_correct(int stat_correct) {
        this.stat_correct = stat_correct;
    }
}
