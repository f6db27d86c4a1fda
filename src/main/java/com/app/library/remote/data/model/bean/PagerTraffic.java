package com.app.library.remote.data.model.bean;

/**
 * The paging counters of the road-news list (TrafficInfoNew): the same fields as Pager.
 */
public class PagerTraffic extends Pager {
}
