/*
 * Same shape as TrafficInfo, but with a PagerTraffic page and an extra TopRoadNews item beside the
 * TrafficInfoSubject records.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class TrafficInfoNew {

    private PagerTraffic page;
    private List<TrafficInfoSubject> record;
    /**
     * topRoadNews is independent of record; either can be set while the other is null or empty.
     */
    private TopRoadNews topRoadNews;

    public PagerTraffic getPage() {
        return page;
    }

    public List<TrafficInfoSubject> getRecord() {
        return record;
    }

    public TopRoadNews getTopRoadNews() {
        return topRoadNews;
    }

    public void setPage(PagerTraffic page) {
        this.page = page;
    }

    public void setRecord(List<TrafficInfoSubject> record) {
        this.record = record;
    }

    public void setTopRoadNews(TopRoadNews topRoadNews) {
        this.topRoadNews = topRoadNews;
    }
}
