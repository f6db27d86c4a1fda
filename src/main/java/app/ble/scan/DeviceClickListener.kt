/*
 * Starts a BLE connection to the device row the user taps. shouldAutoStart acts as a one-shot
 * gate: the first tap clears it, so later taps are ignored until ConnectionStateObserver or
 * InitStateObserver sets it to true again after a disconnect or a failed connect. A tap stops the
 * filtered scan and records the device and its adapter position for later row updates. It connects
 * only when the view model holds no device yet.
 */
package app.ble.scan

import android.bluetooth.BluetoothDevice
import app.ble.device.ui.DeviceAdapter
import app.ble.device.ui.ScannedDevice
import app.bluetooth.scan.model.ConnectFailHandler
import app.bluetooth.status.BluetoothStatus
import com.privevia.log.LogUtil
import java.util.Objects
import no.nordicsemi.android.ble.BleManager

class DeviceClickListener(val fragment: BaseBleFragment) : DeviceAdapter.OnItemClickListener {

    override fun onItemClick(pendingState: Int, scannedDevice: ScannedDevice) {
        if (fragment.shouldAutoStart) {
            fragment.shouldAutoStart = false
            fragment.bleScannerViewModel.stopFilterScan()
            fragment.currentDevice = scannedDevice
            // connectState becomes 1 here; InitStateObserver later sets it to 2, and
            // ConnectionStateObserver resets it to 0.
            fragment.currentDevice!!.connectState = 1
            fragment.pendingState = pendingState
            val deviceAdapter = fragment.deviceAdapter
            if (deviceAdapter != null) {
                deviceAdapter.notifyItemChanged(pendingState)
            }
            val obuBleViewModel = fragment.obuBleViewModel
            // If the view model already holds a device, the tap still stops the scan and marks the
            // row, but no connect call is made.
            if (obuBleViewModel.bluetoothDevice == null) {
                obuBleViewModel.bluetoothDevice = scannedDevice.device
                if (obuBleViewModel.bluetoothDevice != null) {
                    val obuBleManager = obuBleViewModel.bleManager
                    LogUtil.i("ObuBleManager", "resetInitDeviceState")
                    // The manager state is reset and its status set to DEFAULT_STATE before the
                    // connect is queued, so status observers see DEFAULT_STATE first.
                    obuBleManager.resetState()
                    obuBleManager.statusLiveData.value = BluetoothStatus.DEFAULT_STATE
                    val bleManager: BleManager = obuBleViewModel.bleManager
                    val device: BluetoothDevice? = obuBleViewModel.bluetoothDevice
                    Objects.requireNonNull(device, "Bluetooth device not specified")
                    // Connect with 3 retries 100 ms apart and a 5 s timeout; failures go to
                    // ConnectFailHandler instead of throwing here.
                    bleManager.connect(device!!).useAutoConnect(false).retry(3, 100).timeout(5000L)
                        .fail(ConnectFailHandler(obuBleViewModel)).enqueue()
                }
            }
        }
    }
}
