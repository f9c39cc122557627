/*
 * Makes a dictionary entry Parcelable so it can be passed between Android components.
 * writeToParcel writes the id and then the name, and the Parcel constructor reads them back in
 * that same order; the two must stay matched. CREATOR is what Android uses to rebuild single
 * instances and arrays.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary entry (hospital, department, job title) or a local option such as a gender.
 */
public class ComInfo implements Parcelable {
    private int id;
    private String name;

    public ComInfo() {
    }

    /**
     * An entry built from a name alone keeps id 0, which suits local options that have no server
     * id.
     */
    public ComInfo(String name) {
        this.name = name;
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; changing one order without the
     * other corrupts the name and the id.
     */
    protected ComInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComInfo> CREATOR = new Creator<ComInfo>() {
        @Override
        public ComInfo createFromParcel(Parcel in) {
            return new ComInfo(in);
        }

        @Override
        public ComInfo[] newArray(int size) {
            return new ComInfo[size];
        }
    };
}
