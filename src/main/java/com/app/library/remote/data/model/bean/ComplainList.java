/*
 * Groups user complaints under one month: the month string and the list of ComplainListSubject
 * entries. Both stay null until set, and the list reference is stored and returned as is.
 */
package com.app.library.remote.data.model.bean;

import java.util.List;

public class ComplainList {
    private String month;
    private List<ComplainListSubject> userComplaintList;

    public String getMonth() {
        return month;
    }

    public List<ComplainListSubject> getUserComplaintList() {
        return userComplaintList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setUserComplaintList(List<ComplainListSubject> userComplaintList) {
        this.userComplaintList = userComplaintList;
    }
}
