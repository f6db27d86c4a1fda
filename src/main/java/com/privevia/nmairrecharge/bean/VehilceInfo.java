/*
 * Holds one vehicle's plate, classification codes, dimensions and descriptive strings, with
 * several fields mapped from differently named JSON keys through SerializedName. Three integer
 * codes are turned into Chinese display labels by switch methods. Each of these methods falls back
 * to a default label for any code it does not list, including 0 when the field was never set.
 * getVehicleTypeTwoString reads the same vehicleType code as getVehicleTypeString but only returns
 * a coarse category.
 */
package com.privevia.nmairrecharge.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VehilceInfo {
    //车牌号 example：陕xxxxxxx
    private String plateNumber;
    //颜色 黄色：1 黑色：2 白色：3 渐变绿色：4 黄绿双拼色：5 蓝白渐变色：6
    private int plateColor;
    /**
     * Codes 1 to 6 map to the colours listed above. Any other code, such as 0 for an unset field
     * or 7, falls through to blue, so an object with no plateColor reads as blue. For example,
     * plateColor 4 returns gradient green.
     */
    public String getPalteColorString(){
        switch (plateColor){
            case 1:
                return "黄色";
            case 2:
                return "黑色";
            case 3:
                return "白色";
            case 4:
                return "渐变绿色";
            case 5:
                return "黄绿双拼色";
                case 6:
                    return "蓝白渐变色";
        }
        return "蓝色";
    }

    public int getPlateColor() {
        return plateColor;
    }

    /**
     * Raw codes that are turned into labels by getVehicleTypeString, getVehicleTypeTwoString and
     * getUserTypeString; both default to 0, which none of those switches list.
     */
    private int vehicleType;
    private int userType;

    public int getUserType() {
        return userType;
    }

    /**
     * Only the seven codes in the list below get a special label. Every other value, for example 0
     * or 7, returns ordinary user.
     */
    public String getUserTypeString() {
        /**
         * （6：公务车用户）
         * （8：军警车用户）
         * （10：紧急车用户）
         * （12：免费用户）
         * （14：车队用户）
         * （20：折扣用户）
         * （26：专用号牌车用户）
         */
        switch (userType){

            case 6:
                return "公务车用户";
            case 8:
                return "军警车用户";
            case 10:
                return "紧急车用户";
            case 12:
                return "免费用户";
            case 14:
                return "车队用户";
            case 20:
                return "折扣用户";
            case 26:
                return "专用号牌车用户";
        }

        return "普通用户";
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Codes 2 to 6 name passenger types two to six, 11 to 16 name truck types one to six, and 21
     * to 24 name special operation vehicle classes one to four. Code 1, and any unlisted code such
     * as 0 or 9, returns the type one passenger label.
     */
    public String getVehicleTypeString(){
        switch (vehicleType){
            case 2:return "二型客车";
            case 3:return "三型客车";
            case 4:return "四型客车";
            case 5:return "五型客车";
            case 6:return "六型客车";

            case 11:
                return "一型货车";
            case 12:
                return "二型货车";
            case 13:
                return "三型货车";
            case 14:
                return "四型货车";
            case 15:
                return "五型货车";
            case 16:
                return "六型货车";

            case 21:
                return "一类专项作业车";
            case 22:
                return "二类专项作业车";
            case 23:
                return "三类专项作业车";
            case 24:
                return "四类专项作业车";
        }
        return "一型客车";
    }
    /**
     * Groups the codes used by getVehicleTypeString: 2 to 6 become passenger car, 11 to 16 become
     * truck, and 21 to 24 become emergency vehicle. Anything else becomes passenger car. For
     * example, vehicleType 13 gives type three truck there and truck here.
     */
    public String getVehicleTypeTwoString(){
        switch (vehicleType){
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return "客车";
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return "货车";
            case 21:
            case 22:
            case 23:
            case 24:
                return "应急车";
        }
        return "客车";
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVehicleAxles(int vehicleAxles) {
        this.vehicleAxles = vehicleAxles;
    }

    public void setVehicleAxlesLen_dm(int vehicleAxlesLen_dm) {
        this.vehicleAxlesLen_dm = vehicleAxlesLen_dm;
    }

    public void setVehicleEngineNumber(String vehicleEngineNumber) {
        this.vehicleEngineNumber = vehicleEngineNumber;
    }

    public void setVehicleHeight_dm(int vehicleHeight_dm) {
        this.vehicleHeight_dm = vehicleHeight_dm;
    }

    public void setVehicleLong_dm(int vehicleLong_dm) {
        this.vehicleLong_dm = vehicleLong_dm;
    }

    public void setVehicleSpecificInformation(String vehicleSpecificInformation) {
        this.vehicleSpecificInformation = vehicleSpecificInformation;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleWeightLimits_kg(int vehicleWeightLimits_kg) {
        this.vehicleWeightLimits_kg = vehicleWeightLimits_kg;
    }

    public void setVehicleWheels(int vehicleWheels) {
        this.vehicleWheels = vehicleWheels;
    }

    public void setVehicleWidth_dm(int vehicleWidth_dm) {
        this.vehicleWidth_dm = vehicleWidth_dm;
    }
    public String getPlateNumber() {
        return plateNumber;
    }

    //车长
    @SerializedName("vehicleLong")
    private int vehicleLong_dm;

    /**
     * The value is filled from the JSON key vehicleLong through the annotation above, so renaming
     * the Java field does not change the key it is read from; the same holds for the other
     * annotated fields.
     */
    public int getVehicleLong_dm() {
        return vehicleLong_dm;
    }

    //车宽
    @SerializedName("vehicleWidth")
    private int vehicleWidth_dm;

    public int getVehicleWidth_dm() {
        return vehicleWidth_dm;
    }

    //车高
    @SerializedName("vehicleHeight")
    private int vehicleHeight_dm;

    public int getVehicleHeight_dm() {
        return vehicleHeight_dm;
    }

    //轮胎数
    private int vehicleWheels;

    public int getVehicleWheels() {
        return vehicleWheels;
    }

    //轴数
    private int vehicleAxles;

    public int getVehicleAxles() {
        return vehicleAxles;
    }

    //轴距
    @SerializedName("vehicleAxlesLen")
    private int vehicleAxlesLen_dm;

    public int getVehicleAxlesLen_dm() {
        return vehicleAxlesLen_dm;
    }

    //限重
    @SerializedName("vehicleWeightLimits")
    private int  vehicleWeightLimits_kg;

    public int getVehicleWeightLimits_kg() {
        return vehicleWeightLimits_kg;
    }

    //车辆具体信息
    private String vehicleSpecificInformation;

    public String getVehicleSpecificInformation() {
        return vehicleSpecificInformation;
    }

    //发动机号
    private String vehicleEngineNumber;

    public String getVehicleEngineNumber() {
        return vehicleEngineNumber;
    }

    /**
     * Prints the raw codes, not the labels, for all thirteen fields. String fields are wrapped in
     * quotes, so an unset one appears as 'null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "VehilceInfo{" +
                "plateNumber='" + plateNumber + '\'' +
                ", plateColor=" + plateColor +
                ", vehicleType=" + vehicleType +
                ", userType=" + userType +
                ", vehicleLong_dm=" + vehicleLong_dm +
                ", vehicleWidth_dm=" + vehicleWidth_dm +
                ", vehicleHeight_dm=" + vehicleHeight_dm +
                ", vehicleWheels=" + vehicleWheels +
                ", vehicleAxles=" + vehicleAxles +
                ", vehicleAxlesLen_dm=" + vehicleAxlesLen_dm +
                ", vehicleWeightLimits_kg=" + vehicleWeightLimits_kg +
                ", vehicleSpecificInformation='" + vehicleSpecificInformation + '\'' +
                ", vehicleEngineNumber='" + vehicleEngineNumber + '\'' +
                '}';
    }
}
