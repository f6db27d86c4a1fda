/*
 * Serializable summary of one highway record: entry and exit station names and times, an int
 * openRoad, a list of RoadDetailed entries and a long total fee. Values are stored as set, and the
 * total fee is not computed from the road list.
 */
package com.app.library.remote.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class HighwayTollInfo implements Serializable {
    /**
     * Changing this fixed identifier stops older serialized instances from deserializing.
     */
    private static final long serialVersionUID = -1117410395308855565L;
    private String enStationName;
    private String enTime;
    private String exStationName;
    private String exTime;
    private int openRoad;
    /**
     * Java serialization of this object also writes this list and each of its elements. It
     * therefore succeeds only if the runtime list and every RoadDetailed in it are serializable.
     */
    private List<RoadDetailed> road;
    private long totalFee;

    public String getEnStationName() {
        return this.enStationName;
    }

    public String getEnTime() {
        return this.enTime;
    }

    public String getExStationName() {
        return this.exStationName;
    }

    public String getExTime() {
        return this.exTime;
    }

    public int getOpenRoad() {
        return this.openRoad;
    }

    public List<RoadDetailed> getRoad() {
        return this.road;
    }

    public long getTotalFee() {
        return this.totalFee;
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

    /**
     * Prints road last, after totalFee, using the list's own toString.
     */
    @Override
    public String toString() {
        return "HighwayTollInfo{enStationName='" + this.enStationName + '\'' + ", enTime='" + this.enTime + '\'' + ", exStationName='" + this.exStationName + '\'' + ", exTime='" + this.exTime + '\'' + ", openRoad=" + this.openRoad + ", totalFee=" + this.totalFee + ", road=" + this.road + '}';
    }
}
