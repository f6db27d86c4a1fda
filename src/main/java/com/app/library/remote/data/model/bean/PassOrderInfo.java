/*
 * Groups a list of PassOrderInfoDetails with three long totals: allFee, allDisCountFee and
 * consumeSize. The totals are stored values, not computed from the list, so nothing here keeps
 * them consistent with it.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class PassOrderInfo {
    private long    allFee;
    private long    allDisCountFee;
    private long    consumeSize;
    /**
     * Null until set; getList returns the stored reference, so callers must null-check it before
     * iterating.
     */
    private List<PassOrderInfoDetails> list;

    public long getAllDisCountFee() {
        return allDisCountFee;
    }

    public long getAllFee() {
        return allFee;
    }

    public long getConsumeSize() {
        return consumeSize;
    }

    public List<PassOrderInfoDetails> getList() {
        return list;
    }

    public void setAllDisCountFee(long allDisCountFee) {
        this.allDisCountFee = allDisCountFee;
    }

    public void setAllFee(long allFee) {
        this.allFee = allFee;
    }

    public void setConsumeSize(long consumeSize) {
        this.consumeSize = consumeSize;
    }

    public void setList(List<PassOrderInfoDetails> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PassOrderInfo{");
        sb.append("allFee=").append(allFee);
        sb.append(", allDisCountFee=").append(allDisCountFee);
        sb.append(", consumeSize=").append(consumeSize);
        sb.append(", list=").append(list);
        sb.append('}');
        return sb.toString();
    }
}
