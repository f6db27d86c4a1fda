package app.protocol.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import app.obu.ble.ObuBleManager;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 两个回调都转给 ObuBleManager.DataCallback 统一处理
 */
public abstract class BluetoothCallback implements DataReceivedCallback, DataSentCallback {

    /**
     * Both callbacks cast this to ObuBleManager.DataCallback. A subclass that does not implement
     * it throws ClassCastException on the first callback.
     */
    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data status) {
        ((ObuBleManager.DataCallback) this).handleData(device, status);
    }

    @Override
    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data status) {
        ((ObuBleManager.DataCallback) this).handleData(device, status);
    }

}
