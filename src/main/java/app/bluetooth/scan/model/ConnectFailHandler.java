/*
 * FailCallback for BLE requests that reports any failed request as a device connection failure on
 * the view model's manager, through its statusLiveData.
 */
package app.bluetooth.scan.model;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.status.BluetoothStatus;
import app.obu.ble.ObuBleManager;

public final class ConnectFailHandler implements no.nordicsemi.android.ble.callback.FailCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onRequestFailed(BluetoothDevice device, int status) {
        ObuBleManager bleManager = viewModel.bleManager;
        // The device and status code are ignored, so every failed request maps to the same status.
        bleManager.statusLiveData.setValue(BluetoothStatus.DEVICE_CONNECT_FAIL);
    }

    public ConnectFailHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
