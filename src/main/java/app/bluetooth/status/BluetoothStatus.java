/*
 * Enumerates the connection lifecycle states of a Bluetooth device, each pairing a numeric code
 * from 10000 to 10007 with a Chinese description that toString renders together.
 */
package app.bluetooth.status;

import androidx.annotation.NonNull;

public enum BluetoothStatus {
    DEFAULT_STATE (10000, "默认状态"),
    INIT_DEVICE_ING (10001, "设备初始化中"),
    INIT_DEVICE_DONE (10002, "设备初始化完成"),
    INIT_DEVICE_FAIL (10003, "设备初始化失败"),
    DEVICE_CONNECT_ING (10004, "设备连接中"),
    DEVICE_CONNECT_DONE (10005, "设备连接完成"),
    DEVICE_CONNECT_FAIL (10006, "设备连接失败"),
    DEVICE_DISCONNECTED (10007, "设备连接断开");
    /**
     * Public and not final, so callers can read or reassign these values on the shared constant.
     */
    public int code;
    public String text;

    // 构造函数
    BluetoothStatus(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {

        return new StringBuilder()
                .append("BluetoothStatus{code=").append(this.code)
                .append(", text=").append(this.text)
                .append('}')
                .toString();
    }
}
