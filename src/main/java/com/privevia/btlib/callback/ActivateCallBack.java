package com.privevia.btlib.callback;

/**
 * Result of writing an activation instruction to the OBU.
 */
public interface ActivateCallBack<T> {
    void onSuccess(T result);

    void onFail(int errorCode, String errorMessage);
}
