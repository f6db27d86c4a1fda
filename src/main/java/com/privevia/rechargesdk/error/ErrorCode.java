package com.privevia.rechargesdk.error;

/**
 * Error codes the card-reader SDK hands to CallBack.onFailure, with their message and whether the
 * code is a device error (the third onFailure argument). The screens test the codes 351, 352, 355.
 */
public class ErrorCode {
    public static final int NOT_SUPPORT_BT = 351;
    public static final int BT_NOT_ENABLED = 352;
    public static final int DEVICE_NOT_CONNECTED = 353;
    public static final int CONNECT_TIMEOUT = 355;
    public static final int DEVICE_BUSY = 356;

    public static String getMessage(int code) {
        switch (code) {
            case NOT_SUPPORT_BT:
                return "手机不支持蓝牙";
            case BT_NOT_ENABLED:
                return "手机蓝牙未开启";
            case DEVICE_NOT_CONNECTED:
                return "蓝牙设备未连接";
            case CONNECT_TIMEOUT:
                return "连接超时";
            case DEVICE_BUSY:
                return "设备忙";
            default:
                return "未知错误";
        }
    }

    /**
     * True for the codes listed above, which are all device errors.
     */
    public static Boolean getDescription(int code) {
        return !"未知错误".equals(getMessage(code));
    }
}
