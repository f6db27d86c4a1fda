/*
 * Pairs a Pager with a list of NewsSubject entries for a paged result. Both are stored and
 * returned as given.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class News {
    private Pager page;
    private List<NewsSubject> record;

    public Pager getPage() {
        return this.page;
    }

    public List<NewsSubject> getRecord() {
        return this.record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<NewsSubject> record) {
        this.record = record;
    }
}
