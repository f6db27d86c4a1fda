/*
 * Pairs a certificate type label with an integer number. The only constructor requires both,
 * though the setters can change them afterwards. toString quotes the label and prints the number
 * bare, so a label X with number 3 gives CardType{ertificatecType='X', idNumber=3}.
 */
package com.app.library.remote.data.model.bean;

public class CardType {
    private String ertificatecType;
    private int idNumber;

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
