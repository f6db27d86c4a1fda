package com.privevia.rechargesdk.listener;

/**
 * Result of one device operation.
 */
public interface CallBack<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage, Boolean isError);
}
