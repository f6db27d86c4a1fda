/*
 * Wraps a single list of RefundInfoBean entries; the list is stored and returned by reference and
 * is null until set.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class RefundInfos {

    private List<RefundInfoBean> refundProgressDetail;

    public List<RefundInfoBean> getRefundProgressDetail() {
        return refundProgressDetail;
    }

    public void setRefundProgressDetail(List<RefundInfoBean> refundProgressDetail) {
        this.refundProgressDetail = refundProgressDetail;
    }
}
