/*
 * Holds one account record: number, organisation code, int balance, int status, pmmType and a
 * name. Values go in and out through getters and setters unchecked, so null strings or a negative
 * balance are stored as given, and toString prints every field except accountName.
 */
package com.privevia.nmairrecharge.bean;

public class Account {
    private String accountNo;
    private String orgCode;
    private int balance;
    private int status;
    private String pmmType;

    public String getAccountName() {
        return accountName;
    }

    /**
     * Declared after its getter, which changes nothing at runtime, and it is the only field that
     * toString leaves out.
     */
    private String accountName;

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
        return "Account{" +
                "accountNo='" + accountNo + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", balance=" + balance +
                ", status=" + status +
                ", pmmType='" + pmmType + '\'' +
                '}';
    }
}
