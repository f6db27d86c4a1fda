/*
 * A tel and cardNo pair with plain accessors; neither value is checked or formatted, and toString
 * prints both.
 */
package com.privevia.nmairrecharge.bean;

/**
 * 绑定手机号返回实体类
 */
public class CardPhoneResult {

    /**
     * Kept as text so that leading zeros and any prefix survive.
     */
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
