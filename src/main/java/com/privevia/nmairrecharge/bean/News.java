/*
 * Pairs a Pager with a list of NewsSubject records. Both are read and written through plain
 * accessors with no other logic.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

public class News {
    private Pager page;
    private List<NewsSubject> record;

    public Pager getPage() {
        return page;
    }

    public List<NewsSubject> getRecord() {
        return record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<NewsSubject> record) {
        this.record = record;
    }
}
