package com.app.library.remote.data.model.bean;

import java.util.List;

/** Complaint status and type dictionaries: value codes with their names. */
public class ComplainTypeBean {
    private List<Item> complaintStatus;
    private List<Item> complaintType;

    public List<Item> getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(List<Item> complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public List<Item> getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(List<Item> complaintType) {
        this.complaintType = complaintType;
    }

    public static class Item {
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
