/*
 * Holds one answer-card entry, an index label kept as a String and an int status, and implements
 * Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerCardInfo implements Parcelable {
    private String index;
    private int status;

    public AnswerCardInfo(String index, int status) {
        this.index = index;
        this.status = status;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Reads index and then status, the same order writeToParcel writes them; reordering either
     * side shifts the values into the wrong fields.
     */
    protected AnswerCardInfo(Parcel in) {
        index = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(index);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnswerCardInfo> CREATOR = new Creator<AnswerCardInfo>() {
        @Override
        public AnswerCardInfo createFromParcel(Parcel in) {
            return new AnswerCardInfo(in);
        }

        @Override
        public AnswerCardInfo[] newArray(int size) {
            return new AnswerCardInfo[size];
        }
    };
}
