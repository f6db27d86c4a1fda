package com.privevia.nmairrecharge.bluetooth.callback;

/** Answer of a Bluetooth readiness check: ready (with a note) or the reason it is not. */
public interface ConnectCallback {
    void onSuccess(String s);

    void onError(ConnectionError error);
}
