/*
 * Pairs a Pager value with a list of TrafficInfoSubject records, both filled through setters after
 * the no-argument constructor runs.
 */
package com.privevia.nmairrecharge.bean;

import java.util.List;

public class TrafficInfo {
    private Pager page;
    /**
     * Stays null until setRecord runs, and getRecord returns that same list reference.
     */
    private List<TrafficInfoSubject> record;

    public TrafficInfo() {
    }

    public Pager getPage() {
        return page;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public List<TrafficInfoSubject> getRecord() {
        return record;
    }

    public void setRecord(List<TrafficInfoSubject> record) {
        this.record = record;
    }
}
