/*
 * Describes one deduction: its fee, time and unit count, and the list of transactions behind it,
 * with accessors and a debug toString.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class DeductionsDetails {
    /**
     * This is a long fee. No check ties it to the transactions list, so it is stored as given
     * rather than summed from the entries.
     */
    private long deductionFee;
    private String deductionTime;
    private List<TransactionsDetails> transactions;
    private int unitCount;

    public long getDeductionFee() {
        return this.deductionFee;
    }

    public String getDeductionTime() {
        return this.deductionTime;
    }

    public List<TransactionsDetails> getTransactions() {
        return this.transactions;
    }

    public int getUnitCount() {
        return this.unitCount;
    }

    public void setDeductionFee(long deductionFee) {
        this.deductionFee = deductionFee;
    }

    public void setDeductionTime(String deductionTime) {
        this.deductionTime = deductionTime;
    }

    public void setTransactions(List<TransactionsDetails> transactions) {
        this.transactions = transactions;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    /**
     * Embeds the transactions list through its own toString, which in turn uses each
     * TransactionsDetails element's toString. A null list prints as "null".
     */
    @Override
    public String toString() {
        return "DeductionsDetails{deductionTime='" + this.deductionTime + '\'' + ", unitCount=" + this.unitCount + ", deductionFee=" + this.deductionFee + ", transactions=" + this.transactions + '}';
    }
}
