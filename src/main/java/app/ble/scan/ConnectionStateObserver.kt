/*
 * Reacts to the BLE library's connection state by updating the owning fragment's views and status
 * callback. The state is matched by its enum ordinal. Only the branches logged CONNECTING and
 * DISCONNECTED change anything; the other three only log. On disconnect it undoes what
 * DeviceClickListener set up: it reopens the tap gate, resets the chosen device's connectState and
 * redraws its row, disconnects the view model and restores the scan prompt.
 */
package app.ble.scan

import android.view.View
import app.bluetooth.status.BluetoothStatus
import androidx.lifecycle.Observer
import com.app.features.webview.R
import com.privevia.log.LogUtil
import no.nordicsemi.android.ble.livedata.state.ConnectionState

class ConnectionStateObserver(private val fragment: BaseBleFragment) : Observer<ConnectionState> {

    override fun onChanged(connectionState: ConnectionState) {
        when (connectionState.state.ordinal) {
            0 -> {
                LogUtil.i(fragment.logTag, "CONNECTING")
                // The scan button stays hidden and disabled until the DISCONNECTED branch shows
                // and enables it again.
                fragment.btnBluetoothScanOperation.visibility = View.GONE
                fragment.btnBluetoothScanOperation.isEnabled = false
                fragment.onBluetoothStatus(BluetoothStatus.DEVICE_CONNECT_ING)
            }
            1 -> {
                LogUtil.i(fragment.logTag, "INITIALIZING")
            }
            2 -> {
                LogUtil.i(fragment.logTag, "READY")
            }
            3 -> {
                LogUtil.i(fragment.logTag, "DISCONNECTING")
            }
            4 -> {
                LogUtil.i(fragment.logTag, "DISCONNECTED")
                // Setting shouldAutoStart back to true lets DeviceClickListener act on the next
                // row tap.
                fragment.shouldAutoStart = true
                fragment.currentDevice?.connectState = 0
                // pendingState is the adapter position saved by DeviceClickListener, so this
                // redraws the row whose connectState was just set to 0.
                fragment.deviceAdapter?.notifyItemChanged(fragment.pendingState)
                fragment.obuBleViewModel.disconnect()
                fragment.tvBluetoothHint.visibility = View.VISIBLE
                fragment.tvBluetoothHint.text = fragment.getString(R.string.device_disconnect)
                fragment.btnBluetoothScanOperation.visibility = View.VISIBLE
                fragment.btnBluetoothScanOperation.text = fragment.getString(R.string.bluetooth_refresh_scan)
                fragment.btnBluetoothScanOperation.isEnabled = true
                fragment.tvBluetoothHint.visibility = View.VISIBLE
                fragment.btnBluetoothScanOperation.visibility = View.VISIBLE
                fragment.ivConnected.visibility = View.GONE
                fragment.tvBluetoothHintTwo.visibility = View.GONE
                com.bumptech.glide.Glide.with(fragment.requireContext()).load(R.mipmap.img_searchbt).into(fragment.ivHint)
                // The fragment resets its scan state before the DEVICE_DISCONNECTED status is
                // reported.
                fragment.resetScanState()
                fragment.onBluetoothStatus(BluetoothStatus.DEVICE_DISCONNECTED)
            }
        }
    }
}
