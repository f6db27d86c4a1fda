/*
 * Wraps a list of YearBillInfo entries under the field name record. toString prints that list,
 * which in turn calls each entry's toString.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

public class YearBillRequestResult {
    private List<YearBillInfo> record;

    public List<YearBillInfo> getRecord() {
        return record;
    }

    public void setRecord(List<YearBillInfo> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "YearBillRequestResult{" +
                "record=" + record +
                '}';
    }
}
