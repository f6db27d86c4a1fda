/*
 * Plain record of one card entry: a card id, three int codes (cardtype, status, btvtype) and two
 * time strings kept as unparsed text. toString prints every field, giving a full dump for logging.
 */
package com.privevia.nmairrecharge.bean;

/**
 * 黑名单实体类
 */
public class BlackListInfo {

    private String cardid;
    /**
     * The int codes default to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int cardtype;
    private int status;
    private int btvtype;
    /**
     * Both times are stored as the raw strings given, so comparing or sorting them depends on
     * their text format, not on date values.
     */
    private String updatetime;
    private String endtime;

    public int getBtvtype() {
        return btvtype;
    }

    public String getCardid() {
        return cardid;
    }

    public int getCardtype() {
        return cardtype;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setBtvtype(int btvtype) {
        this.btvtype = btvtype;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        return "BlackListInfo{" +
                "cardid='" + cardid + '\'' +
                ", cardtype=" + cardtype +
                ", status=" + status +
                ", btvtype=" + btvtype +
                ", updatetime='" + updatetime + '\'' +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
