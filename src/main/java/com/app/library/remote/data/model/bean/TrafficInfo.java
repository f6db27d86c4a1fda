/*
 * Pairs a Pager with a list of TrafficInfoSubject records for one traffic query result; both are
 * plain references that stay null until set.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

/**
 * 路况信息查询实体类
 */
public class TrafficInfo {
    private Pager page;
    private List<TrafficInfoSubject> record;

    public Pager getPage() {
        return page;
    }

    public List<TrafficInfoSubject> getRecord() {
        return record;
    }

    public void setPage(Pager page) {
        this.page = page;
    }

    public void setRecord(List<TrafficInfoSubject> record) {
        this.record = record;
    }
}
