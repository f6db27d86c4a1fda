/*
 * Carries six display strings about a card (type, state, number, plate, plate colour and vehicle
 * type) and can pass between Android components as a Parcelable. writeToParcel writes the six
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * is the entry point the platform calls to rebuild an instance. The two methods must stay in step:
 * adding, removing or reordering a field in one but not the other shifts every later value into
 * the wrong field. The no-argument constructor leaves all fields null, and the six-argument one
 * fills them in declaration order.
 */
package com.app.library.remote.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfoShowTitle implements Parcelable {
    /**
     * CREATOR must be public, static and named exactly this, because the Parcelable mechanism
     * looks it up by that name. It hands single objects to the Parcel constructor.
     */
    public static final Creator<CardInfoShowTitle> CREATOR = new Creator<CardInfoShowTitle>() {
        @Override
        public CardInfoShowTitle createFromParcel(Parcel parcel) {
            return new CardInfoShowTitle(parcel);
        }

        @Override
        public CardInfoShowTitle[] newArray(int i) {
            // Returns an array of i null slots for the caller to fill.
            return new CardInfoShowTitle[i];
        }
    };
    private String cardType;
    private String cardState;
    private String cardNo;
    private String cardVehPlate;
    private String cardVehPlateColor;
    private String cardVehType;

    public CardInfoShowTitle(String cardType, String cardState, String cardNo, String cardVehPlate, String cardVehPlateColor, String cardVehType) {
        this.cardType = cardType;
        this.cardState = cardState;
        this.cardNo = cardNo;
        this.cardVehPlate = cardVehPlate;
        this.cardVehPlateColor = cardVehPlateColor;
        this.cardVehType = cardVehType;
    }

    public CardInfoShowTitle() {
    }

    public CardInfoShowTitle(Parcel in) {
        // Reads in the exact order writeToParcel writes: cardType, cardState, cardNo,
        // cardVehPlate, cardVehPlateColor, cardVehType. Parcel.writeString accepts null and
        // readString returns it as null, so unset fields survive the round trip.
        this.cardType = in.readString();
        this.cardState = in.readString();
        this.cardNo = in.readString();
        this.cardVehPlate = in.readString();
        this.cardVehPlateColor = in.readString();
        this.cardVehType = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardState() {
        return cardState;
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

    public void setCardState(String cardState) {
        this.cardState = cardState;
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
        // Each field is wrapped in single quotes, so an unset field prints as 'null' rather than
        // disappearing.
        return "CardInfoShowTitle{" +
                "cardType='" + cardType + '\'' +
                ", cardState='" + cardState + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardVehPlate='" + cardVehPlate + '\'' +
                ", cardVehPlateColor='" + cardVehPlateColor + '\'' +
                ", cardVehType='" + cardVehType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire order that the Parcel constructor depends on. The flags argument
        // i is not used.
        parcel.writeString(this.cardType);
        parcel.writeString(this.cardState);
        parcel.writeString(this.cardNo);
        parcel.writeString(this.cardVehPlate);
        parcel.writeString(this.cardVehPlateColor);
        parcel.writeString(this.cardVehType);
    }
}
