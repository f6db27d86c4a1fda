/*
 * Pairs one Pager with the list of BtBoxInfoSubject records it describes; both start null, and the
 * setters store the given references without copying them.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

public class BtBoxInfo {

    private Pager page;
    private List<BtBoxInfoSubject> record;

    public Pager getPage() {
        return page;
    }

    public List<BtBoxInfoSubject> getRecord() {
        return record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<BtBoxInfoSubject> record) {
        this.record = record;
    }

}
