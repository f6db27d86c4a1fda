/*
 * Carries an OBU serial number as a Parcelable. The constructor and setter store the string as
 * given. writeToParcel writes the single field, and the Parcel constructor reads it back, with
 * CREATOR linking the two.
 */
package com.privevia.nmairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:OBU系统信息的显示
 */
public class ObuSystemInfoShowTitle implements Parcelable {

    private String serialNo;

    public ObuSystemInfoShowTitle(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public String toString() {
        return "ObuSystemInfoShowTitle{" +
                "serialNo='" + serialNo + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string is written here, and the Parcel constructor must read exactly one string
        // back.
        dest.writeString(this.serialNo);
    }

    /**
     * The no-arg constructor leaves serialNo null, and toString then prints null.
     */
    public ObuSystemInfoShowTitle() {
    }

    protected ObuSystemInfoShowTitle(Parcel in) {
        this.serialNo = in.readString();
    }

    /**
     * Android looks up this static CREATOR to build instances from a parcel and to allocate arrays
     * of them.
     */
    public static final Parcelable.Creator<ObuSystemInfoShowTitle> CREATOR = new Parcelable.Creator<ObuSystemInfoShowTitle>() {
        @Override
        public ObuSystemInfoShowTitle createFromParcel(Parcel source) {
            return new ObuSystemInfoShowTitle(source);
        }

        @Override
        public ObuSystemInfoShowTitle[] newArray(int size) {
            return new ObuSystemInfoShowTitle[size];
        }
    };
}
