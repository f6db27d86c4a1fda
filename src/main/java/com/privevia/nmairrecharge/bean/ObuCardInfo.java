/*
 * Represents one display row for OBU and card information, and can be passed between Android
 * components as a Parcelable. Each of the three typed constructors stores one title object, sets a
 * fixed Chinese infoName and leaves the other two titles null. The two string constructors set
 * only the name, or the name and data. The getters for the name and data turn null or empty into
 * "", while toString prints the raw fields. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order.
 */
package com.privevia.nmairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * description: 用于表示ObuCard一些基本的信息
 */
public class ObuCardInfo implements Parcelable {

    private ObuSystemInfoShowTitle obuSystemInfoShowTitle;
    private CardInfoShowTitle cardInfoShowTitle;
    private ObuVehInfoShoTitle obuVehInfoShoTitle;
    private String infoName;
    private String infoData;
    /**
     * The viewType is stored exactly as passed to any constructor or the setter. No range is
     * checked.
     */
    private int viewType;

    public ObuCardInfo(ObuSystemInfoShowTitle obuSystemInfoShowTitle, int viewType) {
        // The typed constructors leave infoData null, so getInfoData returns "" for these rows.
        this.infoName = "OBU系统信息";
        this.obuSystemInfoShowTitle = obuSystemInfoShowTitle;
        this.viewType = viewType;
    }

    public ObuCardInfo(CardInfoShowTitle cardInfoShowTitle, int viewType) {
        this.infoName = "卡信息";
        this.cardInfoShowTitle = cardInfoShowTitle;
        this.viewType = viewType;
    }

    public ObuCardInfo(ObuVehInfoShoTitle obuVehInfoShoTitle, int viewType) {
        this.infoName = "OBU车辆信息";
        this.obuVehInfoShoTitle = obuVehInfoShoTitle;
        this.viewType = viewType;
    }

    public ObuCardInfo(String infoName, String infoData, int viewType) {
        this.infoName = infoName;
        this.infoData = infoData;
        this.viewType = viewType;
    }

    /**
     * This constructor leaves all three titles and infoData null.
     */
    public ObuCardInfo(String infoName, int viewType) {
        this.infoName = infoName;
        this.viewType = viewType;
    }



    public CardInfoShowTitle getCardInfoShowTitle() {
        return cardInfoShowTitle;
    }

    public String getInfoData() {
        // TextUtils.isEmpty is true for both null and "", so a caller never gets null back from
        // this getter.
        return TextUtils.isEmpty(infoData) ? "" : infoData;
    }

    public String getInfoName() {
        return TextUtils.isEmpty(infoName) ? "" : infoName;
    }

    public ObuSystemInfoShowTitle getObuSystemInfoShowTitle() {
        return obuSystemInfoShowTitle;
    }

    public ObuVehInfoShoTitle getObuVehInfoShoTitle() {
        return obuVehInfoShoTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCardInfoShowTitle(CardInfoShowTitle cardInfoShowTitle) {
        this.cardInfoShowTitle = cardInfoShowTitle;
    }

    public void setInfoData(String infoData) {
        this.infoData = infoData;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setObuSystemInfoShowTitle(ObuSystemInfoShowTitle obuSystemInfoShowTitle) {
        this.obuSystemInfoShowTitle = obuSystemInfoShowTitle;
    }

    public void setObuVehInfoShoTitle(ObuVehInfoShoTitle obuVehInfoShoTitle) {
        this.obuVehInfoShoTitle = obuVehInfoShoTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // This prints the raw fields rather than the getters, so an unset name or data shows as
        // null here while the getters return "".
        return "ObuCardInfo{" +
                "obuSystemInfoShowTitle=" + obuSystemInfoShowTitle +
                ", cardInfoShowTitle=" + cardInfoShowTitle +
                ", obuVehInfoShoTitle=" + obuVehInfoShoTitle +
                ", infoName='" + infoName + '\'' +
                ", infoData='" + infoData + '\'' +
                ", viewType=" + viewType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the three titles, then the name, then the data, then the int. The
        // Parcel constructor reads the fields in exactly this order. Reordering one side alone
        // would shift every later value, for example reading infoData into infoName.
        dest.writeParcelable(this.obuSystemInfoShowTitle, flags);
        dest.writeParcelable(this.cardInfoShowTitle, flags);
        dest.writeParcelable(this.obuVehInfoShoTitle, flags);
        dest.writeString(this.infoName);
        dest.writeString(this.infoData);
        dest.writeInt(this.viewType);
    }

    protected ObuCardInfo(Parcel in) {
        // Each title is read with its own class's loader, so that the nested Parcelable can be
        // found and built through its CREATOR.
        this.obuSystemInfoShowTitle = in.readParcelable(ObuSystemInfoShowTitle.class.getClassLoader());
        this.cardInfoShowTitle = in.readParcelable(CardInfoShowTitle.class.getClassLoader());
        this.obuVehInfoShoTitle = in.readParcelable(ObuVehInfoShoTitle.class.getClassLoader());
        this.infoName = in.readString();
        this.infoData = in.readString();
        this.viewType = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ObuCardInfo> CREATOR = new Creator<ObuCardInfo>() {
        @Override
        public ObuCardInfo createFromParcel(Parcel source) {
            return new ObuCardInfo(source);
        }

        @Override
        public ObuCardInfo[] newArray(int size) {
            return new ObuCardInfo[size];
        }
    };
}
