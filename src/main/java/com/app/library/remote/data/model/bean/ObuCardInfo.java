/*
 * Represents one list row: either a plain infoName/infoData pair or a row carrying one of three
 * title objects (system, card or vehicle), each tagged with an int viewType that this class only
 * stores. Each title-taking constructor sets a fixed label as infoName and fills only that title,
 * leaving the other two titles and infoData null. The class is Parcelable, and writeToParcel and
 * the Parcel constructor must handle the six fields in the same order: the three nested titles
 * first, then infoName, infoData and viewType.
 */
package com.app.library.remote.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ObuCardInfo implements Parcelable {
    private ObuSystemInfoShowTitle obuSystemInfoShowTitle;
    private CardInfoShowTitle cardInfoShowTitle;
    private ObuVehInfoShoTitle obuVehInfoShoTitle;

    private String infoName;
    private String infoData;
    private int viewType;

    /**
     * Leaves infoData and all three titles null; getInfoData still returns an empty string for
     * such a row.
     */
    public ObuCardInfo(String infoName, int viewType) {
        this.infoName = infoName;
        this.viewType = viewType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * shifts every later value. Each nested title uses its own class's loader and comes back null
     * if it was written as null.
     */
    public ObuCardInfo(Parcel in) {
        obuSystemInfoShowTitle = in.readParcelable(ObuSystemInfoShowTitle.class.getClassLoader());
        cardInfoShowTitle = in.readParcelable(CardInfoShowTitle.class.getClassLoader());
        obuVehInfoShoTitle = in.readParcelable(ObuVehInfoShoTitle.class.getClassLoader());
        infoName = in.readString();
        infoData = in.readString();
        viewType = in.readInt();
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ObuCardInfo> CREATOR = new Creator<ObuCardInfo>() {
        @Override
        public ObuCardInfo createFromParcel(Parcel in) {
            return new ObuCardInfo(in);
        }

        @Override
        public ObuCardInfo[] newArray(int size) {
            return new ObuCardInfo[size];
        }
    };

    public ObuSystemInfoShowTitle getObuSystemInfoShowTitle() {
        return obuSystemInfoShowTitle;
    }

    public CardInfoShowTitle getCardInfoShowTitle() {
        return cardInfoShowTitle;
    }

    public ObuVehInfoShoTitle getObuVehInfoShoTitle() {
        return obuVehInfoShoTitle;
    }

    /**
     * Null and empty both map to "", so callers never receive null; e.g. a row built with only a
     * name and viewType has a null infoData, yet getInfoData returns "".
     */
    public String getInfoName() {
        return TextUtils.isEmpty(infoName) ? "" : infoName;
    }

    public String getInfoData() {
        return TextUtils.isEmpty(infoData) ? "" : infoData;
    }

    public int getViewType() {
        return viewType;
    }

    public void setObuSystemInfoShowTitle(ObuSystemInfoShowTitle obuSystemInfoShowTitle) {
        this.obuSystemInfoShowTitle = obuSystemInfoShowTitle;
    }

    public void setCardInfoShowTitle(CardInfoShowTitle cardInfoShowTitle) {
        this.cardInfoShowTitle = cardInfoShowTitle;
    }

    public void setObuVehInfoShoTitle(ObuVehInfoShoTitle obuVehInfoShoTitle) {
        this.obuVehInfoShoTitle = obuVehInfoShoTitle;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setInfoData(String infoData) {
        this.infoData = infoData;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The fixed label becomes infoName; infoData and the other two titles stay null.
     */
    public ObuCardInfo(ObuSystemInfoShowTitle obuSystemInfoShowTitle, int viewType) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each title is written as a nested Parcelable, so its type must itself be Parcelable; a
        // null title is written as a null marker and read back as null.
        dest.writeParcelable(obuSystemInfoShowTitle, flags);
        dest.writeParcelable(cardInfoShowTitle, flags);
        dest.writeParcelable(obuVehInfoShoTitle, flags);
        dest.writeString(infoName);
        dest.writeString(infoData);
        dest.writeInt(viewType);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ObuCardInfo{");
        sb.append("obuSystemInfoShowTitle=").append(obuSystemInfoShowTitle);
        sb.append(", cardInfoShowTitle=").append(cardInfoShowTitle);
        sb.append(", obuVehInfoShoTitle=").append(obuVehInfoShoTitle);
        sb.append(", infoName='").append(infoName).append('\'');
        sb.append(", infoData='").append(infoData).append('\'');
        sb.append(", viewType=").append(viewType);
        sb.append('}');
        return sb.toString();
    }
}
