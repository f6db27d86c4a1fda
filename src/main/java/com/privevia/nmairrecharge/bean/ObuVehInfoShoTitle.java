/*
 * Carries three OBU vehicle strings, the plate, the plate colour and the vehicle type, as a
 * Parcelable. They can be set through the constructor or the setters and are stored without
 * checks. writeToParcel writes the three strings in the order plate, colour, type, and the Parcel
 * constructor reads them back in that same order. CREATOR connects the Parcel constructor to
 * Android's unparcelling.
 */
package com.privevia.nmairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:ObuVehInfoShoTitle的显示
 */
public class ObuVehInfoShoTitle implements Parcelable {

    private String obuVehPlate;
    private String obuVehPlateColor;
    private String obuVehType;

    /**
     * Arguments are stored exactly as given. Null values are allowed and pass through parcelling
     * as null strings.
     */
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
    public String toString() {
        return "ObuVehInfoShoTitle{" +
                "obuVehPlate='" + obuVehPlate + '\'' +
                ", obuVehPlateColor='" + obuVehPlateColor + '\'' +
                ", obuVehType='" + obuVehType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. If only one side
        // were swapped, for example writing colour before plate, a plate of "A" and a colour of
        // "B" would come back as a plate of "B" and a colour of "A".
        dest.writeString(this.obuVehPlate);
        dest.writeString(this.obuVehPlateColor);
        dest.writeString(this.obuVehType);
    }

    /**
     * The no-arg constructor leaves all three strings null.
     */
    public ObuVehInfoShoTitle() {
    }

    protected ObuVehInfoShoTitle(Parcel in) {
        this.obuVehPlate = in.readString();
        this.obuVehPlateColor = in.readString();
        this.obuVehType = in.readString();
    }

    /**
     * Android requires this static CREATOR field. It builds instances through the protected Parcel
     * constructor and sizes arrays through newArray.
     */
    public static final Creator<ObuVehInfoShoTitle> CREATOR = new Creator<ObuVehInfoShoTitle>() {
        @Override
        public ObuVehInfoShoTitle createFromParcel(Parcel source) {
            return new ObuVehInfoShoTitle(source);
        }

        @Override
        public ObuVehInfoShoTitle[] newArray(int size) {
            return new ObuVehInfoShoTitle[size];
        }
    };
}
