package com.privevia.nmairrecharge.bluetooth.callback;

/** Why Bluetooth cannot be used yet. */
public enum ConnectionError {
    BLUETOOTH_NOT_SUPPORTED("设备不支持蓝牙"),
    PERMISSION_DENIED("未授予蓝牙权限"),
    BLUETOOTH_DISABLED("蓝牙未开启");

    public final String message;

    ConnectionError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return name() + ": " + message;
    }
}
