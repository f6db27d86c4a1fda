/*
 * Pairs a phone number with a card number. Both are Strings that stay null until set, and toString
 * prints them in quotes, so an unset field shows as 'null'.
 */
package com.app.library.remote.data.model.bean;

public class CardPhoneResult{
    private String tel;
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getTel() {
        return tel;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        return "CardPhoneResult{" +
                "tel='" + tel + '\'' +
                ", cardNo='" + cardNo + '\'' +
                '}';
    }
}
