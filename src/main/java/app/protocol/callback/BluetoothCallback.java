package app.protocol.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import app.obu.ble.ObuBleManager;

import n4.a.a.a.g1.b_2;
import n4.a.a.a.g1.c;
import n4.a.a.a.h1.a;

/**
 * 两个回调都转给 ObuBleManager.DataCallback 统一处理
 */
public abstract class BluetoothCallback implements b_2, c {

    /**
     * Both callbacks cast this to ObuBleManager.DataCallback. A subclass that does not implement
     * it throws ClassCastException on the first callback.
     */
    @Override
    public void c(@NonNull BluetoothDevice device, @NonNull a status) {
        ((ObuBleManager.DataCallback) this).handleData(device, status);
    }

    @Override
    public void d(@NonNull BluetoothDevice device, @NonNull a status) {
        ((ObuBleManager.DataCallback) this).handleData(device, status);
    }

}
