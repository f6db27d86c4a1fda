/*
 * Holds the card number, plate, colour code and end date for one entry. Implementing IWheelEntity
 * lets a list of these feed the wheel picker, and Serializable lets them travel whole inside an
 * Intent or Bundle.
 */
package com.privevia.nmairrecharge.bean;

import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.zyyoona7.wheel.IWheelEntity;

import java.io.Serializable;

/**
 * 绑定卡实体类
 */
public class CardBindBean implements IWheelEntity, Serializable {
    /**
     * The fixed id keeps earlier serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -6748371066617956843L;
    private String cardNo;
    private String vehiclePlate;
    private int vehicleColor;
    private String endDate;

    public String getCardNo() {
        return cardNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    /**
     * 对应 WheelView 中需要显示的文字
     */
    @Override
    public String getWheelText() {

        // Only the formatted card number appears in the wheel, never the plate or the date, and
        // what a null cardNo yields depends on CardNoFormatter.
        return CardNoFormatter.format(cardNo);
    }
}
