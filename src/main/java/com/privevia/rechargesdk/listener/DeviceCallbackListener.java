package com.privevia.rechargesdk.listener;

import android.os.Bundle;

/**
 * Device events shared by the Bluetooth and NFC readers.
 */
public interface DeviceCallbackListener {
    /**
     * errorType 出错类型；errorCause 具体错误原因。
     */
    void onError(int errorType, String errorCause, Bundle errorObtain);
}
