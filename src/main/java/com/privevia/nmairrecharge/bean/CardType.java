/*
 * Pairs a label string with an int id; both are set in the only constructor and can be changed
 * later through setters.
 */
package com.privevia.nmairrecharge.bean;

public class CardType {
    private String ertificatecType;
    private int idNumber;

    /**
     * There is no default constructor, so both values must be supplied on creation, and the int
     * takes any value without a range check.
     */
    public CardType(String ertificatecType, int idNumber) {
        this.ertificatecType = ertificatecType;
        this.idNumber = idNumber;
    }

    public String getErtificatecType() {
        return ertificatecType;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public void setErtificatecType(String ertificatecType) {
        this.ertificatecType = ertificatecType;
    }

    public void setIdNumber(int idNumber) {
        this.idNumber = idNumber;
    }

    @Override
    public String toString() {
        return "CardType{" +
                "ertificatecType='" + ertificatecType + '\'' +
                ", idNumber=" + idNumber +
                '}';
    }
}
