/*
 * Holds one transaction record with its fee amounts as longs; its only behaviour is toString,
 * which prints all eight fields.
 */
package com.app.library.remote.data.model.bean;

public class TransactionsDetails {
    
    private String transactionId; // 交易编号
    private String processTime; // 交易时间
    private long disCountFee; // 优惠金额
    private long purchaseFee; // 购买金额
    private long fee; // 交易金额
    private long cardPayFee;
    private String chargeRoadName; // 通行路径
    private String unitName; // 交易单位

    @Override
    public String toString() {
        // Strings are quoted and longs are not: transactionId "T1" with zero fees and null names
        // gives TransactionsDetails{transactionId='T1', processTime='null', disCountFee=0, and so
        // on.
        StringBuilder sb = new StringBuilder("TransactionsDetails{transactionId='");
        sb.append(transactionId).append('\'').append(", processTime='");
        sb.append(processTime).append('\'').append(", disCountFee=");
        sb.append(disCountFee);
        sb.append(", purchaseFee=");
        sb.append(purchaseFee);
        sb.append(", fee=");
        sb.append(fee);
        sb.append(", cardPayFee=");
        sb.append(cardPayFee);
        sb.append(", chargeRoadName='");
        sb.append(chargeRoadName).append('\'').append(", unitName='");
        return sb.append(unitName).append('\'').append('}').toString();
    }
}
