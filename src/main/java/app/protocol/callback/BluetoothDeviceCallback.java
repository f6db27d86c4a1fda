package app.protocol.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import app.obu.ble.ObuBleManager;

import n4.a.a.a.g1.b_2;
import n4.a.a.a.g1.c;
import n4.a.a.a.g1.d;
import n4.a.a.a.g1.i;
import n4.a.a.a.h1.a;

/**
 * 两个回调都转给 ObuBleManager.DeviceDataCallback 统一处理
 */
public abstract class BluetoothDeviceCallback implements b_2, c, i, d {

    /**
     * Forwards like BluetoothCallback, but to DeviceDataCallback. Subclasses must implement it, or
     * the cast throws ClassCastException.
     */
    @Override
    public void c(@NonNull BluetoothDevice device, @NonNull a status) {
        ((ObuBleManager.DeviceDataCallback) this).handleData(device, status);
    }

    @Override
    public void d(@NonNull BluetoothDevice device, @NonNull a status) {
        ((ObuBleManager.DeviceDataCallback) this).handleData(device, status);
    }

}
