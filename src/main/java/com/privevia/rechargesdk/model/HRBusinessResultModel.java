package com.privevia.rechargesdk.model;

/**
 * Outcome of an OBU business operation: status true with its data, or false (data then null).
 */
public class HRBusinessResultModel<T> {
    private final boolean status;
    private final T data;

    public HRBusinessResultModel(boolean status, T data) {
        this.status = status;
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
