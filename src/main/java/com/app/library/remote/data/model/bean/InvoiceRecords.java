/*
 * Pairs one Pager with a list of InvoiceOrder records for a paged result. Both are stored and
 * returned as set, and null is accepted for either.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class InvoiceRecords {
    private Pager page;
    private List<InvoiceOrder> record;

    public Pager getPage() {
        return this.page;
    }

    public List<InvoiceOrder> getRecord() {
        return this.record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<InvoiceOrder> record) {
        this.record = record;
    }
}
