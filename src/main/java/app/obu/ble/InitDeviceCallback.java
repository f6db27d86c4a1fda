package app.obu.ble;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.status.BluetoothStatus;

/**
 * 设备初始化回调 - 更新状态为初始化中
 */
public final class InitDeviceCallback implements n4.a.a.a.g1.a {

    public InitDeviceCallback(ObuBleManager obuBleManager) {
        this.obuBleManager = obuBleManager;
    }

    public final ObuBleManager obuBleManager;

    @Override
    public final void a(BluetoothDevice device) {
        // setValue only works on the main thread, so this callback must run there.
        obuBleManager.statusLiveData.setValue(BluetoothStatus.INIT_DEVICE_ING);
    }
}
