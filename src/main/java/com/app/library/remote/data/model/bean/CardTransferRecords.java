/*
 * Holds a list of transfer records along with a separate sum field. sum is set on its own and is
 * never derived from transRecordList, so the two are not kept in step: sum can stay 0 while the
 * list has rows.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

//转账记录
public class CardTransferRecords {
    private int sum;
    private List<CardTransferRecordSubject> transRecordList;

    public CardTransferRecords() {
    }

    public int getSum() {
        return sum;
    }

    public List<CardTransferRecordSubject> getTransRecordList() {
        return transRecordList;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTransRecordList(List<CardTransferRecordSubject> transRecordList) {
        this.transRecordList = transRecordList;
    }
}
