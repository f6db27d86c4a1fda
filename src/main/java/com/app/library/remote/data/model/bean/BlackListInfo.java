/*
 * Stores one blacklist entry for a card: the card id and card type, a status, a btvtype code, and
 * update and end times kept as strings. The class only holds and prints these values and does not
 * interpret any of the codes.
 */
package com.app.library.remote.data.model.bean;

public class BlackListInfo {

    /**
     * cardid : string
     * cardtype : 0
     * status : 1
     * btvtype : 0
     * updatetime : string
     * endtime : string
     */

    private String cardid;
    private int cardtype;
    private int status;
    private int btvtype;
    /**
     * Like endtime, this is kept as raw text and never parsed into a date here.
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

    /**
     * Prints all six fields.
     */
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
