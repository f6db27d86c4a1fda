/*
 * Maps a paged bank blacklist response: an overall amount and count plus a list of trip entries.
 * Each entry records a vehicle id, entry and exit stations and times, a fee and a transaction id.
 * Gson annotations pin the JSON keys, and getPlateStr turns the vehicle id into display text. The
 * entries define equality so that duplicate trips can be recognized.
 */
package com.app.library.remote.data.model.bean;

import com.app.library.tools.components.utils.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class BankBlackInfo {

    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change the wire name.
     * The boxed Integer stays null when the key is absent, and unboxing it would then throw.
     */
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("count")
    private Integer count;
    @SerializedName("listInfo")
    private List<ListInfoDTO> listInfo;



    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ListInfoDTO> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<ListInfoDTO> listInfo) {
        this.listInfo = listInfo;
    }


    /**
     * One trip entry in the listInfo array.
     */
    public static class ListInfoDTO {
        @SerializedName("vehicleId")
        private String vehicleId;
        @SerializedName("enstationName")
        private String enstationName;
        @SerializedName("exstationName")
        private String exstationName;

        /**
         * Neither this field nor bankBlackTypeStr has an annotation, so Gson uses the field name
         * itself. Both are also left out of equals and hashCode.
         */
        private String bankBlackInfo;
        private String bankBlackTypeStr;
        @SerializedName("entime")
        private String entime;
        @SerializedName("extime")
        private String extime;
        /**
         * Boxed, so it can be null when the response omits it.
         */
        @SerializedName("fee")
        private Integer fee;


        @SerializedName("transactionId")
        private String transactionId;

        /**
         * vehicleId is "plate_color"; returns "colorName_plate", or "" if it cannot be parsed.
         */
        public String getPlateStr() {
            try {
                // Splits vehicleId on underscores and combines the parts in reverse order. For
                // example, "ABC123_1" splits into ["ABC123","1"], the color code 1 goes to
                // StringUtil.getVehPlateColorString, and the result is that name, then "_", then
                // "ABC123". Only the first two parts are used, so any extra underscore segments
                // are dropped.
                return StringUtil.getVehPlateColorString(Integer.parseInt(vehicleId.split("_")[1]))
                        + "_"
                        + vehicleId.split("_")[0];
            } catch (Exception e) {
                // Reached when vehicleId is null, has no underscore, or has a non-numeric second
                // part; any exception from StringUtil also lands here.
                return "";
            }
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getEnstationName() {
            return enstationName;
        }

        public void setEnstationName(String enstationName) {
            this.enstationName = enstationName;
        }

        public String getExstationName() {
            return exstationName;
        }

        public void setExstationName(String exstationName) {
            this.exstationName = exstationName;
        }

        public String getEntime() {
            return entime;
        }

        public void setEntime(String entime) {
            this.entime = entime;
        }

        public String getExtime() {
            return extime;
        }

        public void setExtime(String extime) {
            this.extime = extime;
        }

        public Integer getFee() {
            return fee;
        }

        public void setFee(Integer fee) {
            this.fee = fee;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getBankBlackInfo() {
            return bankBlackInfo;
        }

        public void setBankBlackInfo(String bankBlackInfo) {
            this.bankBlackInfo = bankBlackInfo;
        }

        public String getBankBlackTypeStr() {
            return bankBlackTypeStr;
        }

        public void setBankBlackTypeStr(String bankBlackTypeStr) {
            this.bankBlackTypeStr = bankBlackTypeStr;
        }



        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListInfoDTO that = (ListInfoDTO) o;
            return Objects.equals(vehicleId, that.vehicleId) && Objects.equals(enstationName, that.enstationName) && Objects.equals(exstationName, that.exstationName) && Objects.equals(entime, that.entime) && Objects.equals(extime, that.extime) && Objects.equals(fee, that.fee) && Objects.equals(transactionId, that.transactionId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(vehicleId, enstationName, exstationName, entime, extime, fee, transactionId);
        }


    }
}
