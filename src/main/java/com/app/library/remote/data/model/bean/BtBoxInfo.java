/*
 * Holds a Pager together with the list of BtBoxInfoSubject records that came with it; both are
 * null until they are set.
 */
package com.app.library.remote.data.model.bean;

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
