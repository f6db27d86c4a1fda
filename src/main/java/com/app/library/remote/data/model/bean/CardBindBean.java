/*
 * Represents a card bound to a vehicle and serves as one selectable row in a wheel picker.
 * getWheelText supplies the row's label, and isSelected tracks the current choice. It is
 * Serializable with a fixed UID.
 */
package com.app.library.remote.data.model.bean;

import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;
import java.util.Objects;

public class CardBindBean implements Serializable, IWheelEntity {
    private static final long serialVersionUID = -6748371066617956843L;

    /**
     * cardNo :
     * vehiclePlate :
     * vehicleColor :
     * endDate :
     */

    private String cardNo;
    private String vehiclePlate;
    private int vehicleColor;
    private String endDate;
    /**
     * This flag is part of equals and hashCode, so calling setSelected on a bean already stored in
     * a HashSet or used as a HashMap key changes its hash and the bean can no longer be found
     * there.
     */
    private boolean isSelected;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can compare equal to a CardBindBean.
        if (!(o instanceof CardBindBean)) return false;
        CardBindBean that = (CardBindBean) o;
        return vehicleColor == that.vehicleColor && isSelected == that.isSelected && Objects.equals(cardNo, that.cardNo) && Objects.equals(vehiclePlate, that.vehiclePlate) && Objects.equals(endDate, that.endDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardNo, vehiclePlate, vehicleColor, endDate, isSelected);
    }

    @Override
    public String getWheelText() {
        return cardNo;
    }

    /**
     * A static accessor that returns the fixed serialization UID.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
