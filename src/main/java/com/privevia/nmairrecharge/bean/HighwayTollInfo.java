/*
 * Describes one highway toll trip: entry and exit station names and times as strings, an int
 * open-road field, a long total fee, and a list of per-road-segment records. It implements
 * Serializable so that it can be serialized with the bill that holds it. The toString output nests
 * the segment list, so each RoadDetailed element prints through its own toString.
 */
package com.privevia.nmairrecharge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description:高速交易详情
 */
public class HighwayTollInfo implements Serializable {

    /**
     * This value fixes the serialized class version. If it changes, data serialized under the old
     * value fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1117410395308855565L;

    private String enStationName; //进站站名
    private String enTime;    //进站时间
    private String exStationName; //出站站名
    private String exTime;  //出站时间
    private int openRoad; //开放式路径
    /**
     * The total is stored as given. Nothing here checks that it equals the sum of the segment
     * fees, and those fees are strings that would need parsing before they could be added.
     */
    private long totalFee; //总费用
    /**
     * This list is serialized with the object. RoadDetailed is Serializable, but the List
     * implementation passed to setRoad must also be serializable, or serialization throws
     * NotSerializableException.
     */
    private List<RoadDetailed> road;//高速路段时间费用

    public String getEnStationName() {
        return enStationName;
    }

    public String getEnTime() {
        return enTime;
    }

    public String getExStationName() {
        return exStationName;
    }

    public String getExTime() {
        return exTime;
    }

    public int getOpenRoad() {
        return openRoad;
    }

    public List<RoadDetailed> getRoad() {
        return road;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setEnStationName(String enStationName) {
        this.enStationName = enStationName;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setExStationName(String exStationName) {
        this.exStationName = exStationName;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setOpenRoad(int openRoad) {
        this.openRoad = openRoad;
    }

    public void setRoad(List<RoadDetailed> road) {
        this.road = road;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    @Override
    public String toString() {
        return "HighwayTollInfo{" +
                "enStationName='" + enStationName + '\'' +
                ", enTime='" + enTime + '\'' +
                ", exStationName='" + exStationName + '\'' +
                ", exTime='" + exTime + '\'' +
                ", openRoad=" + openRoad +
                ", totalFee=" + totalFee +
                ", road=" + road +
                '}';
    }
}
