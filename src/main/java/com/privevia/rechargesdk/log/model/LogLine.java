/*
 * Mutable pair of a Date and a log text, with a toString that prints both fields.
 */
package com.privevia.rechargesdk.log.model;

import java.util.Date;

public class LogLine {
    /**
     * getTime returns this same Date object, so changes made to it through the getter show up
     * here.
     */
    private Date time;
    private String log;

    public LogLine(Date time, String log) {
        this.time = time;
        this.log = log;
    }

    public String getLog() {
        return log;
    }

    public Date getTime() {
        return time;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "LogLine{" +
                "time=" + time +
                ", log='" + log + '\'' +
                '}';
    }
}
