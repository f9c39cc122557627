/*
 * Holds the settings of an exam: its type, total time, counts per question type, a section count,
 * a selection type and the chosen section ids. It implements Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor must stay in step field by
 * field, and the framework rebuilds instances through CREATOR.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamInfo implements Parcelable {
    private String type;
    private int totalTime;
    private int singleNum;
    private int multipleNum;
    private int judgmentNum;
    private int fillBlankNum;
    private int shortAnswerNum;
    private int sectionNum;
    private String selectType;
    private int[] sectionIds;


    /**
     * Stores sectionIds by reference, so later changes to the caller's array are seen here, and
     * getSectionIds hands back that same array.
     */
    public ExamInfo(String type,
                    int totalTime,
                    int singleNum,
                    int multipleNum,
                    int judgmentNum,
                    int fillBlankNum,
                    int shortAnswerNum,
                    int sectionNum,
                    String selectType,
                    int[] sectionIds) {
        this.type = type;
        this.totalTime = totalTime;
        this.singleNum = singleNum;
        this.multipleNum = multipleNum;
        this.judgmentNum = judgmentNum;
        this.fillBlankNum = fillBlankNum;
        this.shortAnswerNum = shortAnswerNum;
        this.sectionNum = sectionNum;
        this.selectType = selectType;
        this.sectionIds = sectionIds;
    }

    /**
     * Must read in exactly the order writeToParcel writes: type, the seven ints, selectType, then
     * sectionIds. Adding a field means changing both methods at the same position.
     */
    protected ExamInfo(Parcel in) {
        type = in.readString();
        totalTime = in.readInt();
        singleNum = in.readInt();
        multipleNum = in.readInt();
        judgmentNum = in.readInt();
        fillBlankNum = in.readInt();
        shortAnswerNum = in.readInt();
        sectionNum = in.readInt();
        selectType = in.readString();
        sectionIds = in.createIntArray();
    }

    /**
     * Parcelable requires this static field named CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<ExamInfo> CREATOR = new Creator<ExamInfo>() {
        @Override
        public ExamInfo createFromParcel(Parcel in) {
            return new ExamInfo(in);
        }

        @Override
        public ExamInfo[] newArray(int size) {
            return new ExamInfo[size];
        }
    };

    public int[] getSectionIds() {
        return sectionIds;
    }

    public void setSectionIds(int[] sectionIds) {
        this.sectionIds = sectionIds;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getSingleNum() {
        return singleNum;
    }

    public void setSingleNum(int singleNum) {
        this.singleNum = singleNum;
    }

    public int getMultipleNum() {
        return multipleNum;
    }

    public void setMultipleNum(int multipleNum) {
        this.multipleNum = multipleNum;
    }

    public int getJudgmentNum() {
        return judgmentNum;
    }

    public void setJudgmentNum(int judgmentNum) {
        this.judgmentNum = judgmentNum;
    }

    public int getFillBlankNum() {
        return fillBlankNum;
    }

    public void setFillBlankNum(int fillBlankNum) {
        this.fillBlankNum = fillBlankNum;
    }

    public int getShortAnswerNum() {
        return shortAnswerNum;
    }

    public void setShortAnswerNum(int shortAnswerNum) {
        this.shortAnswerNum = shortAnswerNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format the Parcel constructor reads back. Strings and the
     * int array may be null: writeIntArray records a null array so that createIntArray yields null
     * again, and a null string reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(totalTime);
        dest.writeInt(singleNum);
        dest.writeInt(multipleNum);
        dest.writeInt(judgmentNum);
        dest.writeInt(fillBlankNum);
        dest.writeInt(shortAnswerNum);
        dest.writeInt(sectionNum);
        dest.writeString(selectType);
        dest.writeIntArray(sectionIds);
    }
}
