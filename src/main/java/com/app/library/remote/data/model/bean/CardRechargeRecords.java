/*
 * Wraps one page of recharge records: the Pager with the paging data and the list of
 * CardRechargeRecordSubject rows. Both stay null until set, so callers must check before
 * iterating.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

//充值记录
public class CardRechargeRecords {
    private Pager page;
    private List<CardRechargeRecordSubject> record;

    public CardRechargeRecords() {
    }

    public Pager getPage() {
        return page;
    }

    public List<CardRechargeRecordSubject> getRecord() {
        return record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<CardRechargeRecordSubject> record) {
        this.record = record;
    }
}
