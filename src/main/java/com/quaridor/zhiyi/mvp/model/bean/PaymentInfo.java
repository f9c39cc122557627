/*
 * Carries a purchasable item between screens as a Parcelable. It holds a type and id, a name, four
 * duration prices plus a single price, and a link. Instances are filled field by field through
 * setters after the no-argument constructor. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.quaridor.zhiyi.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the buy screen sells: type 1 a test bank with four duration prices, 2 a scorecard with one
 * price, 3 a good with only a link.
 */
public class PaymentInfo implements Parcelable {
    private int type;
    private int id;
    private String name;
    /**
     * The prices are floats, so decimal amounts are held approximately; format them before display
     * and avoid exact equality checks.
     */
    private float one_year_price;
    private float permanent_price;
    private float two_days_price;
    private float three_months_price;
    private float price;
    private String link;

    public PaymentInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, the name, five floats, then the
     * link. A new field must be added at the same spot in both places.
     */
    protected PaymentInfo(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        name = in.readString();
        one_year_price = in.readFloat();
        permanent_price = in.readFloat();
        two_days_price = in.readFloat();
        three_months_price = in.readFloat();
        price = in.readFloat();
        link = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOne_year_price() {
        return one_year_price;
    }

    public void setOne_year_price(float one_year_price) {
        this.one_year_price = one_year_price;
    }

    public float getPermanent_price() {
        return permanent_price;
    }

    public void setPermanent_price(float permanent_price) {
        this.permanent_price = permanent_price;
    }

    public float getTwo_days_price() {
        return two_days_price;
    }

    public void setTwo_days_price(float two_days_price) {
        this.two_days_price = two_days_price;
    }

    public float getThree_months_price() {
        return three_months_price;
    }

    public void setThree_months_price(float three_months_price) {
        this.three_months_price = three_months_price;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The order here defines the parcel layout the constructor above reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeFloat(one_year_price);
        dest.writeFloat(permanent_price);
        dest.writeFloat(two_days_price);
        dest.writeFloat(three_months_price);
        dest.writeFloat(price);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a PaymentInfo, or an array of them, from a Parcel.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
