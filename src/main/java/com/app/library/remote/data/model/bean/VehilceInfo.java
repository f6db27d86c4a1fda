/*
 * Describes one vehicle: plate, type codes, user type, dimensions in decimetres, weight in
 * kilograms, engine number, VIN and masses. Under Gson, the JSON keys vehicleLong, vehicleWidth,
 * vehicleHeight, vehicleAxlesLen and vehicleWeightLimits map onto the unit-suffixed fields. Three
 * methods turn stored int codes into Chinese labels through switch tables. Each table has a
 * default label for any unlisted value, including the 0 of an unset field.
 */
package com.app.library.remote.data.model.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class VehilceInfo implements Serializable {

    /**
     * Fixed serialization id; keep it when changing fields so that earlier serialized instances
     * still load, as long as the changes stay compatible.
     */
    private static final long serialVersionUID = 7045601383899179995L;

    /*
     * 车牌号码
     */
    private String plateNumber;
    /*
     * 车牌颜色
     */
    private int plateColor;
    /*
     * 车辆类型
     */
    private int vehicleType;
    /*
     * 用户类型
     */
    private int userType;
    /*
     * 	车辆长度 ，单位：			dm
     */
    @SerializedName("vehicleLong")
    private int vehicleLong_dm;
    /*
     * 		车辆宽度，单位：	dm
     */
    @SerializedName("vehicleWidth")
    private int vehicleWidth_dm;
    /*
     * 	车辆高度，单位：			dm
     */
    @SerializedName("vehicleHeight")
    private int vehicleHeight_dm;
    /*
     * 	车辆轮数
     */
    private int vehicleWheels;
    /*
     * 	车辆轴数	
     */
    private int vehicleAxles;
    /*
     * 	车辆轴距，单位：	dm
     */
    @SerializedName("vehicleAxlesLen")
    private int vehicleAxlesLen_dm;
    /*
     * 	车辆额定重量	，单位：kg
     */
    @SerializedName("vehicleWeightLimits")
    private int vehicleWeightLimits_kg;
    /*
     * 车辆特征信息
     */
    private String vehicleSpecificInformation;
    /*
     * 发动机号
     */
    private String vehicleEngineNumber;
    /**
     * maintenanceMass and totalMass are boxed Integers, so unlike the int fields they are null,
     * not 0, when absent; unboxing one into an int without a null check throws
     * NullPointerException.
     */
    private Integer maintenanceMass;
    /*
     * 车辆识别代号
     */
    private String vin;
    /*
     * 	总体质量
     */
    private Integer totalMass;

    /**
     * 车牌颜色字符串
     */
	public String getPalteColorString() {

		// Maps plateColor 1 to 6 to fixed labels; every other value, including the 0 of an unset
		// field, falls through the switch to "蓝色". Example: 4 returns "渐变绿色", while 7 returns
		// "蓝色".
		switch (plateColor) {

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

    public Integer getMaintenanceMass() {
        return maintenanceMass;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Integer getTotalMass() {
        return totalMass;
    }

    /**
     * 用户类型
     */
    public int getUserType() {
        return userType;
    }

	/**
	 * 用户类型字符串
	 */
	public String getUserTypeString(){
        // Only the even codes 6, 8, 10, 12, 14, 20 and 26 have labels; any other userType, such as
        // 0 or 7, returns "普通用户".
        switch (userType) {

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
    
    public int getVehicleAxles() {
        return vehicleAxles;
    }

    public int getVehicleAxlesLen_dm() {
        return vehicleAxlesLen_dm;
    }

    public String getVehicleEngineNumber() {
        return vehicleEngineNumber;
    }

    public int getVehicleHeight_dm() {
        return vehicleHeight_dm;
    }

    /**
     * Returns decimetres, so 45 means 4.5 metres.
     */
    public int getVehicleLong_dm() {
        return vehicleLong_dm;
    }

    public String getVehicleSpecificInformation() {
        return vehicleSpecificInformation;
    }

    /**
     * 获取车辆类型
     */
    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * 获取车辆等级
     */
    public String getVehicleTypeString() {
        // Labels vehicleType codes 2 to 6, 11 to 16 and 21 to 24; every other value, including 1
        // and an unset 0, gets "一型客车". Example: 13 returns "三型货车", while 25 returns "一型客车".
        switch (vehicleType) {
            case 2:
                return "二型客车";
            case 3:
                return "三型客车";
            case 4:
                return "四型客车";
            case 5:
                return "五型客车";
            case 6:
                return "六型客车";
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
     * Groups vehicleType into three coarse labels: 11 to 16 give "货车", 21 to 26 give "应急车", and
     * anything else gives "客车". The ranges differ from getVehicleTypeString at 25 and 26, which
     * give "应急车" here but fall to "一型客车" there.
     */
    public String getVehicleTypeTwoString() {

        switch (vehicleType) {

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
            case 25:
            case 26:

                return "应急车";
        }
        return "客车";
    }

    /**
     * Returns kilograms, so 18000 means 18 tonnes.
     */
    public int getVehicleWeightLimits_kg() {
        return vehicleWeightLimits_kg;
    }

    public int getVehicleWheels() {
        return vehicleWheels;
    }

    public int getVehicleWidth_dm() {
        return vehicleWidth_dm;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters store values as given, with no range or unit check; a length in metres passed to
     * setVehicleLong_dm is kept as if it were decimetres.
     */
    public void setMaintenanceMass(Integer maintenanceMass) {
        this.maintenanceMass = maintenanceMass;
    }

    /**
     * Any int is accepted; a value outside 1 to 6 only shows up as "蓝色" in getPalteColorString.
     */
    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTotalMass(Integer totalMass) {
        this.totalMass = totalMass;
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

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Prints plate, type codes, dimensions, wheels, axles, weight limit, specific information and
     * engine number, each code as its raw int rather than the label text; maintenanceMass, vin and
     * totalMass are left out.
     */
    @NonNull
    @Override
    public String toString() {
        // String fields are quoted and ints bare, so plateNumber "A1" with everything else unset
        // starts VehilceInfo{plateNumber='A1', plateColor=0, vehicleType=0, and so on.
        StringBuilder sb = new StringBuilder("VehilceInfo{plateNumber='");
        sb.append(plateNumber).append('\'').append(", plateColor=");
        sb.append(plateColor);
        sb.append(", vehicleType=");
        sb.append(vehicleType);
        sb.append(", userType=");
        sb.append(userType);
        sb.append(", vehicleLong_dm=");
        sb.append(vehicleLong_dm);
        sb.append(", vehicleWidth_dm=");
        sb.append(vehicleWidth_dm);
        sb.append(", vehicleHeight_dm=");
        sb.append(vehicleHeight_dm);
        sb.append(", vehicleWheels=");
        sb.append(vehicleWheels);
        sb.append(", vehicleAxles=");
        sb.append(vehicleAxles);
        sb.append(", vehicleAxlesLen_dm=");
        sb.append(vehicleAxlesLen_dm);
        sb.append(", vehicleWeightLimits_kg=");
        sb.append(vehicleWeightLimits_kg);
        sb.append(", vehicleSpecificInformation='");
        sb.append(vehicleSpecificInformation).append('\'').append(", vehicleEngineNumber='");
        return sb.append(vehicleEngineNumber).append('\'').append('}').toString();
    }
}
