/*
 * Holds a vehicle's plate, plate color and type as three strings and is Parcelable so it can nest
 * inside ObuCardInfo. writeToParcel writes them in the order plate, color, type, and the Parcel
 * constructor reads them back in that same order.
 */
package com.app.library.remote.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ObuVehInfoShoTitle implements Parcelable{
    private String  obuVehPlate;
    /**
     * Plate color is a String here, unlike the int vehiclePlateColor of ObuDropActiveBean, so
     * moving values between the two needs a conversion.
     */
    private String  obuVehPlateColor;
    private String  obuVehType;

    /**
     * Because all three values are strings, a mismatched read order would not fail but would
     * silently swap values; e.g. reading color first would put the plate text into
     * obuVehPlateColor.
     */
    public ObuVehInfoShoTitle(Parcel in) {
        obuVehPlate = in.readString();
        obuVehPlateColor = in.readString();
        obuVehType = in.readString();
    }

    public static final Creator<ObuVehInfoShoTitle> CREATOR = new Creator<ObuVehInfoShoTitle>() {
        @Override
        public ObuVehInfoShoTitle createFromParcel(Parcel in) {
            return new ObuVehInfoShoTitle(in);
        }

        @Override
        public ObuVehInfoShoTitle[] newArray(int size) {
            return new ObuVehInfoShoTitle[size];
        }
    };

    /**
     * Leaves all three fields null until they are set.
     */
    public ObuVehInfoShoTitle(){}

    public ObuVehInfoShoTitle(String obuVehPlate, String obuVehPlateColor, String obuVehType) {
        this.obuVehPlate = obuVehPlate;
        this.obuVehPlateColor = obuVehPlateColor;
        this.obuVehType = obuVehType;
    }

    public String getObuVehPlate() {
        return obuVehPlate;
    }

    public String getObuVehPlateColor() {
        return obuVehPlateColor;
    }

    public String getObuVehType() {
        return obuVehType;
    }

    public void setObuVehPlate(String obuVehPlate) {
        this.obuVehPlate = obuVehPlate;
    }

    public void setObuVehPlateColor(String obuVehPlateColor) {
        this.obuVehPlateColor = obuVehPlateColor;
    }

    public void setObuVehType(String obuVehType) {
        this.obuVehType = obuVehType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(obuVehPlate);
        dest.writeString(obuVehPlateColor);
        dest.writeString(obuVehType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ObuVehInfoShoTitle{");
        sb.append("obuVehPlate='").append(obuVehPlate).append('\'');
        sb.append(", obuVehPlateColor='").append(obuVehPlateColor).append('\'');
        sb.append(", obuVehType='").append(obuVehType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
