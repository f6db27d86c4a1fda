/*
 * Carries five display strings for a card (type, number, plate, plate colour and vehicle type) and
 * can be parcelled so one component can hand them to another. All five are Strings, so colour and
 * type arrive already as text. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because positions, not names, match them up.
 */
package com.privevia.nmairrecharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfoShowTitle implements Parcelable {
    private String cardType;
    private String cardNo;
    private String cardVehPlate;
    private String cardVehPlateColor;
    private String cardVehType;

    public CardInfoShowTitle() {
    }

    /**
     * Arguments come in the same order as the parcel layout, starting with cardType.
     */
    public CardInfoShowTitle(String cardType, String cardNo, String cardVehPlate, String cardVehPlateColor, String cardVehType) {
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.cardVehPlate = cardVehPlate;
        this.cardVehPlateColor = cardVehPlateColor;
        this.cardVehType = cardVehType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardVehPlate() {
        return cardVehPlate;
    }

    public String getCardVehPlateColor() {
        return cardVehPlateColor;
    }

    public String getCardVehType() {
        return cardVehType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardVehPlate(String cardVehPlate) {
        this.cardVehPlate = cardVehPlate;
    }

    public void setCardVehPlateColor(String cardVehPlateColor) {
        this.cardVehPlateColor = cardVehPlateColor;
    }

    public void setCardVehType(String cardVehType) {
        this.cardVehType = cardVehType;
    }


    @Override
    public String toString() {
        return "CardInfoShowTitle{" +
                "cardType='" + cardType + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardVehPlate='" + cardVehPlate + '\'' +
                ", cardVehPlateColor='" + cardVehPlateColor + '\'' +
                ", cardVehType='" + cardVehType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be repeated in CardInfoShowTitle(Parcel); for example,
        // dropping the first write would put cardNo into cardType on the other side.
        dest.writeString(this.cardType);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardVehPlate);
        dest.writeString(this.cardVehPlateColor);
        dest.writeString(this.cardVehType);
    }

    /**
     * Reads the five strings in write order, and a null written by writeToParcel comes back as
     * null.
     */
    protected CardInfoShowTitle(Parcel in) {
        this.cardType = in.readString();
        this.cardNo = in.readString();
        this.cardVehPlate = in.readString();
        this.cardVehPlateColor = in.readString();
        this.cardVehType = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so its name and static
     * modifier must stay.
     */
    public static final Parcelable.Creator<CardInfoShowTitle> CREATOR = new Parcelable.Creator<CardInfoShowTitle>() {
        @Override
        public CardInfoShowTitle createFromParcel(Parcel source) {
            return new CardInfoShowTitle(source);
        }

        @Override
        public CardInfoShowTitle[] newArray(int size) {
            return new CardInfoShowTitle[size];
        }
    };
}
