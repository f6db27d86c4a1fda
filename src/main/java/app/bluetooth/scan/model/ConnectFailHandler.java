package app.bluetooth.scan.model;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.status.BluetoothStatus;
import app.obu.ble.ObuBleManager;

/**
 * Any connect failure sets DEVICE_CONNECT_FAIL, whatever the device or status code.
 */
public final class ConnectFailHandler implements n4.a.a.a.g1.d {
    public final ObuBleViewModel viewModel;

    @Override
    public final void a(BluetoothDevice device, int status) {
        ObuBleManager bleManager = viewModel.bleManager;
        bleManager.bluetoothStatus.setValue(BluetoothStatus.DEVICE_CONNECT_FAIL);
    }

    public ConnectFailHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
