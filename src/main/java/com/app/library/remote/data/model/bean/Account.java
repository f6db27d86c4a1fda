/*
 * Holds one account record as plain mutable fields: account name and number, organization code, an
 * integer balance, an integer status and a pmmType string. Each field is read and written through
 * its own getter and setter, and no value is checked or converted.
 */
package com.app.library.remote.data.model.bean;

public class Account {

    /**
     * accountNo : string
     * orgCode : string
     * balance : 0
     * status : 1
     * pmmType : string
     */

    private String accountName;
    private String accountNo;
    /**
     * The balance is kept as a plain int that nobody scales or validates, so its unit and sign are
     * whatever the setter or deserializer supplies.
     */
    private int balance;
    private String orgCode;
    private String pmmType;
    private int status;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getBalance() {
        return balance;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPmmType() {
        return pmmType;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPmmType(String pmmType) {
        this.pmmType = pmmType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints five fields; accountName is not part of the output, so two accounts that differ
        // only by name log identically.
        return "Account{" +
                "accountNo='" + accountNo + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", balance=" + balance +
                ", status=" + status +
                ", pmmType='" + pmmType + '\'' +
                '}';
    }
}
