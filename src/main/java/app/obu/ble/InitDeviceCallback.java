/*
 * Before-callback that, when its request starts, sets the manager's status LiveData to
 * INIT_DEVICE_ING; the 1102 handler then reads the next reply as initialization data.
 */
package app.obu.ble;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.status.BluetoothStatus;

/**
 * 设备初始化回调 - 更新状态为初始化中
 */
public final class InitDeviceCallback implements no.nordicsemi.android.ble.callback.BeforeCallback {

    public InitDeviceCallback(ObuBleManager obuBleManager) {
        this.obuBleManager = obuBleManager;
    }

    public final ObuBleManager obuBleManager;

    @Override
    public final void onRequestStarted(BluetoothDevice device) {
        obuBleManager.statusLiveData.setValue(BluetoothStatus.INIT_DEVICE_ING);
    }
}
