package app.protocol.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import app.obu.ble.ObuBleManager;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 两个回调都转给 ObuBleManager.DeviceDataCallback 统一处理
 */
public abstract class BluetoothDeviceCallback implements DataReceivedCallback, DataSentCallback, SuccessCallback, FailCallback {

    /**
     * Forwards like BluetoothCallback, but to DeviceDataCallback. Subclasses must implement it, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data status) {
        ((ObuBleManager.DeviceDataCallback) this).handleData(device, status);
    }

    @Override
    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data status) {
        ((ObuBleManager.DeviceDataCallback) this).handleData(device, status);
    }

}
