/*
 * Holds one entry's details: fee totals, entry and exit station names and times, vehPlate and
 * vehPlateColor, obuId and cardId, a deductionCount, passRecordIds, eexitType, balances before and
 * after, and a list of DeductionsDetails. It is a plain getter/setter holder with no computation,
 * and toString dumps every field, including the nested deductions list.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class PassOrderInfoDetails {
    /**
     * The money fields here and preBalance and postBalance are primitive longs, so each reads 0
     * when never set and cannot signal absence.
     */
    private long   totalFee;
    private long   totalDisCountFee;
    private String enStationName;
    /**
     * Times are kept as unparsed strings, so comparing enTime with exTime requires the caller to
     * parse them first.
     */
    private String enTime;
    private String exStationName;
    private String exTime;
    private String vehPlate;
    private String vehPlateColor;
    private String obuId;
    /**
     * Stored independently of deductions; nothing here makes it equal deductions.size(), so a
     * count of 3 can accompany a null or two-element list.
     */
    private int    deductionCount;
    private String cardId;
    /**
     * A single String; any splitting into separate ids is left to the caller.
     */
    private String passRecordIds;
    private int    eexitType;
    private long   preBalance;
    private long   postBalance;
    /**
     * Nullable, and both stored and returned by reference without copying.
     */
    private List<DeductionsDetails> deductions;

    public String getCardId() {
        return cardId;
    }

    public int getDeductionCount() {
        return deductionCount;
    }

    public List<DeductionsDetails> getDeductions() {
        return deductions;
    }

    public int getEexitType() {
        return eexitType;
    }

    public String getEnStationName() {
        return enStationName;
    }

    public String getEnTime() {
        return enTime;
    }

    public String getExStationName() {
        return exStationName;
    }

    public String getExTime() {
        return exTime;
    }

    public String getObuId() {
        return obuId;
    }

    public String getPassRecordIds() {
        return passRecordIds;
    }

    public long getPostBalance() {
        return postBalance;
    }

    public long getPreBalance() {
        return preBalance;
    }

    public long getTotalDisCountFee() {
        return totalDisCountFee;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public String getVehPlate() {
        return vehPlate;
    }

    public String getVehPlateColor() {
        return vehPlateColor;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDeductionCount(int deductionCount) {
        this.deductionCount = deductionCount;
    }

    public void setDeductions(List<DeductionsDetails> deductions) {
        this.deductions = deductions;
    }

    public void setEexitType(int eexitType) {
        this.eexitType = eexitType;
    }

    public void setEnStationName(String enStationName) {
        this.enStationName = enStationName;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setExStationName(String exStationName) {
        this.exStationName = exStationName;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setObuId(String obuId) {
        this.obuId = obuId;
    }

    public void setPassRecordIds(String passRecordIds) {
        this.passRecordIds = passRecordIds;
    }

    public void setPostBalance(long postBalance) {
        this.postBalance = postBalance;
    }

    public void setPreBalance(long preBalance) {
        this.preBalance = preBalance;
    }

    public void setTotalDisCountFee(long totalDisCountFee) {
        this.totalDisCountFee = totalDisCountFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    public void setVehPlate(String vehPlate) {
        this.vehPlate = vehPlate;
    }

    public void setVehPlateColor(String vehPlateColor) {
        this.vehPlateColor = vehPlateColor;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PassOrderInfoDetails{");
        sb.append("totalFee=").append(totalFee);
        sb.append(", totalDisCountFee=").append(totalDisCountFee);
        sb.append(", enStationName='").append(enStationName).append('\'');
        sb.append(", enTime='").append(enTime).append('\'');
        sb.append(", exStationName='").append(exStationName).append('\'');
        sb.append(", exTime='").append(exTime).append('\'');
        sb.append(", vehPlate='").append(vehPlate).append('\'');
        sb.append(", vehPlateColor='").append(vehPlateColor).append('\'');
        sb.append(", obuId='").append(obuId).append('\'');
        sb.append(", deductionCount=").append(deductionCount);
        sb.append(", cardId='").append(cardId).append('\'');
        sb.append(", passRecordIds='").append(passRecordIds).append('\'');
        sb.append(", eexitType=").append(eexitType);
        sb.append(", preBalance=").append(preBalance);
        sb.append(", postBalance=").append(postBalance);
        // Appends the list through its toString, which prints each element's toString inside
        // brackets, or null when the list is unset.
        sb.append(", deductions=").append(deductions);
        sb.append('}');
        return sb.toString();
    }
}
