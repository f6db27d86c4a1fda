/*
 * Wraps the reply to a monthly bill request as a single list of MonthBillInfo records. It has
 * plain accessors, and toString delegates to the list.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

/**
 * description: 每月账单请求后返回的内容
 */
public class MonthBillRequestResult {
    private List<MonthBillInfo> record;

    public List<MonthBillInfo> getRecord() {
        return record;
    }

    public void setRecord(List<MonthBillInfo> record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "MonthBillRequestResult{" +
                "record=" + record +
                '}';
    }
}
