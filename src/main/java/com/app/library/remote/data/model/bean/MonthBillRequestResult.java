/*
 * Wraps a list of MonthBillInfo entries. toString prints "MonthBillRequestResult{record=null}"
 * when the list was never set.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class MonthBillRequestResult {
    private List<MonthBillInfo> record;

    public List<MonthBillInfo> getRecord() {
        return this.record;
    }

    public void setRecord(List<MonthBillInfo> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "MonthBillRequestResult{record=" + this.record + '}';
    }
}
