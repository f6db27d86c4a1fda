/*
 * Carries a single serialNo string and is Parcelable so it can be nested inside ObuCardInfo's
 * parcel. writeToParcel writes only serialNo and the Parcel constructor reads only that string, so
 * both must change together.
 */
package com.app.library.remote.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ObuSystemInfoShowTitle implements Parcelable {
    private String serialNo;

    /**
     * Reads the one string writeToParcel wrote; a null serialNo round-trips as null.
     */
    public ObuSystemInfoShowTitle(Parcel in) {
        serialNo = in.readString();
    }

    public static final Creator<ObuSystemInfoShowTitle> CREATOR = new Creator<ObuSystemInfoShowTitle>() {
        @Override
        public ObuSystemInfoShowTitle createFromParcel(Parcel in) {
            return new ObuSystemInfoShowTitle(in);
        }

        @Override
        public ObuSystemInfoShowTitle[] newArray(int size) {
            return new ObuSystemInfoShowTitle[size];
        }
    };

    /**
     * Leaves serialNo null until setSerialNo is called.
     */
    public ObuSystemInfoShowTitle() {
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public ObuSystemInfoShowTitle(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNo);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ObuSystemInfoShowTitle{");
        sb.append("serialNo='").append(serialNo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
