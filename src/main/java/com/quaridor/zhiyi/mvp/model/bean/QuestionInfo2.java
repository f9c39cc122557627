/*
 * Parcelable model of a question as the screens pass it around: content, bank and section names,
 * the user's answer and progress counters, a boolean favorite flag, and public fields used when
 * submitting an answer. The Parcel constructor and writeToParcel must list the same fields in the
 * same order, because Parcel values are read back by position. Adding a field to one of them and
 * not the other shifts every later read. CREATOR is the hook Android calls to rebuild instances
 * from a Parcel.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionInfo2 implements Parcelable {
    private int id;
    private String sectionId;
    /**
     * Starts as an empty string, so a new object has non-null question text before setQuestion is
     * called.
     */
    private String question = "";
    private String type;
    private String allAnswers;
    private String correctAnswers;
    private String questionExplain;
    private String belongs_to_test_bank;  //此题属于哪个题库
    private String belongs_to_section;    //此题属于哪个章节
    private String my_answers;            //我的答案
    private int isDoing;   //用户是否做了该题
    private int isDoQuestion;    //用户是否做对了该题，顺序刷题
    /**
     * A boolean here, unlike the int collect flag of the Room entity, though the accessors keep
     * the getIsCollect and setIsCollect names.
     */
    private boolean isFavorite;   //用户收藏标记
    private int isIncorrect;  //用户错题标记：0为未做错，1为做错
    private int correctTimes;   //用户做对的次数
    private int stat_correct;   //用户是否做对过此题  0表示做错过， 1表示从未做错
    /**
     * mode, testbankId, recordId, questionId and submitAnswers are not written to the Parcel, so
     * after a round trip they come back null or 0; isCorrect is written.
     */
    public String mode;
    public String testbankId;
    public String recordId;
    public int questionId;
    public String submitAnswers;  //多选题提交答案格式：“选项1#选项2#选项3”
    public int isCorrect;
    private String sectionName;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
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
        return allAnswers;
    }

    public void setAll_answers(String allAnswers) {
        this.allAnswers = allAnswers;
    }

    public String getCorrect_answers() {
        // Returns the text after the first colon, up to the next colon if there is one. For
        // example, "A:BC" gives "BC" and "x:y:z" gives "y"; a value with no colon comes back
        // whole. correctAnswers must be non-null, since contains is called on it directly.
        if (correctAnswers.contains(":")) {
            return correctAnswers.split(":")[1];
        } else {
            return correctAnswers;
        }
    }

    public void setCorrect_answers(String correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public String getExplain() {
        return questionExplain;
    }

    public void setExplain(String questionExplain) {
        this.questionExplain = questionExplain;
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

    public boolean getIsCollect() {
        return isFavorite;
    }

    public void setIsCollect(boolean isFavorite) {
        this.isFavorite = isFavorite;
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

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * No-argument constructor for building instances in code; the Parcel constructor below is the
     * one CREATOR calls.
     */
    public QuestionInfo2() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the favorite flag arrives
     * as a byte, and any non-zero value means true.
     */
    public QuestionInfo2(Parcel in) {
        this.id = in.readInt();
        this.sectionId = in.readString();
        this.question = in.readString();
        this.type = in.readString();
        this.allAnswers = in.readString();
        this.correctAnswers = in.readString();
        this.questionExplain = in.readString();
        this.belongs_to_test_bank = in.readString();
        this.belongs_to_section = in.readString();
        this.my_answers = in.readString();
        this.isDoing = in.readInt();
        this.isDoQuestion = in.readInt();
        this.isFavorite = in.readByte() != 0;
        this.isIncorrect = in.readInt();
        this.correctTimes = in.readInt();
        this.stat_correct = in.readInt();
        this.isCorrect = in.readInt();
        this.sectionName = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sectionId);
        dest.writeString(this.question);
        dest.writeString(this.type);
        dest.writeString(this.allAnswers);
        dest.writeString(this.correctAnswers);
        dest.writeString(this.questionExplain);
        dest.writeString(this.belongs_to_test_bank);
        dest.writeString(this.belongs_to_section);
        dest.writeString(this.my_answers);
        dest.writeInt(this.isDoing);
        dest.writeInt(this.isDoQuestion);
        // Stored as a single byte, 1 for true and 0 for false, matching the readByte in the
        // constructor.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isIncorrect);
        dest.writeInt(this.correctTimes);
        dest.writeInt(this.stat_correct);
        dest.writeInt(this.isCorrect);
        dest.writeString(this.sectionName);
    }

    public static final Creator<QuestionInfo2> CREATOR = new Creator<QuestionInfo2>() {
        @Override
        public QuestionInfo2 createFromParcel(Parcel source) {
            return new QuestionInfo2(source);
        }

        @Override
        public QuestionInfo2[] newArray(int size) {
            return new QuestionInfo2[size];
        }
    };
}
