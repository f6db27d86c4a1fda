/*
 * Single shared success callback that clearQueue passes to done on the version write, so finishing
 * that write starts no further action.
 */
package app.obu.ble;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * 空操作回调 - 用于忽略操作结果
 */
public final class NoopCallback implements SuccessCallback {

    public static final NoopCallback INSTANCE = new NoopCallback();

    @Override
    public final void onRequestCompleted(BluetoothDevice device) {
        UUID uuid = ObuBleManager.DESCRIPTOR_UUID;
    }
}
