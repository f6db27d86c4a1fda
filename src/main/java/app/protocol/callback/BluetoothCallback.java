package app.protocol.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * 两个回调都转给 onDeviceChanged 统一处理
 */
public abstract class BluetoothCallback implements DataReceivedCallback, DataSentCallback {

    /** Both callbacks hand the packet to onDeviceChanged. */
    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data status) {
        onDeviceChanged(device, status);
    }

    @Override
    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data status) {
        onDeviceChanged(device, status);
    }

    /** Every data packet received or sent on the characteristic, as the Nordic callbacks deliver it. */
    public abstract void onDeviceChanged(@NonNull BluetoothDevice device, @NonNull Data received);
}
