/*
 * Fail callback for the version write that clearQueue sends. It logs the failure, sets the status
 * LiveData to INIT_DEVICE_FAIL and queues a disconnect request, so a failed initialization closes
 * the link.
 */
package app.obu.ble;

import android.bluetooth.BluetoothDevice;

import com.privevia.log.LogUtil;

import app.bluetooth.status.BluetoothStatus;

/**
 * 设备初始化失败回调 - 更新状态为初始化失败并断开连接
 */
public final class InitFailCallback implements no.nordicsemi.android.ble.callback.FailCallback {
    public InitFailCallback(ObuBleManager obuBleManager) {
        this.obuBleManager = obuBleManager;
    }

    public final ObuBleManager obuBleManager;

    @Override
    public final void onRequestFailed(BluetoothDevice device, int errorCode) {
        LogUtil.i("ObuBleManager", "初始化指令执行失败");
        obuBleManager.statusLiveData.setValue(BluetoothStatus.INIT_DEVICE_FAIL);
        obuBleManager.disconnect().enqueue();
    }
}
