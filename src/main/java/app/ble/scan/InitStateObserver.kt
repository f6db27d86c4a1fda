/*
 * Updates the fragment's connection UI from the device init status. Statuses are matched by enum
 * ordinal. The branch logged DEVICE_CONNECT_FAIL reopens the tap gate and shows a refresh button.
 * The branch logged INIT_DEVICE_ING only logs. The INIT_DEVICE_DONE branch shows the connected
 * view only while the view model reports a connection. Every status, including those that reach
 * the empty else branch, is then passed to fragment.onBluetoothStatus.
 */
package app.ble.scan

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import app.bluetooth.status.BluetoothStatus
import com.app.features.webview.R
import com.privevia.log.LogUtil

class InitStateObserver(private val fragment: BaseBleFragment) : Observer<BluetoothStatus> {
    
    override fun onChanged(initDeviceState: BluetoothStatus) {
        LogUtil.d(fragment.logTag, "initDeviceState = $initDeviceState")
        if (initDeviceState != null) {
            when (initDeviceState.ordinal) {
                6 -> {
                    // If shouldAutoStart were not reset here, DeviceClickListener would ignore
                    // every tap after a failed connect.
                    fragment.shouldAutoStart = true
                    LogUtil.i(fragment.logTag, "DEVICE_CONNECT_FAIL")
                    fragment.tvBluetoothHint.visibility = View.VISIBLE
                    fragment.tvBluetoothHint.text = fragment.getString(R.string.device_connect_fail)
                    fragment.btnBluetoothScanOperation.visibility = View.VISIBLE
                    fragment.btnBluetoothScanOperation.text = fragment.getString(R.string.bluetooth_refresh_scan)
                    fragment.btnBluetoothScanOperation.isEnabled = true
                }
                1 -> {
                    LogUtil.i(fragment.logTag, "INIT_DEVICE_ING")
                }
                2 -> {
                    // Init can report done after the link has dropped, so isConnected is checked
                    // first; when it is false, only a log line is written.
                    if (fragment.obuBleViewModel.isConnected) {
                        LogUtil.i(fragment.logTag, "INIT_DEVICE_DONE 蓝牙连接正常")
                        // 2 follows the 1 set by DeviceClickListener, and pendingState is the row
                        // position it saved.
                        fragment.currentDevice?.connectState = 2
                        fragment.deviceAdapter?.notifyItemChanged(fragment.pendingState)
                        com.bumptech.glide.Glide.with(fragment.requireContext()).load(R.drawable.loading_one).into(fragment.ivHint)
                        fragment.tvBluetoothHint.visibility = View.GONE
                        fragment.btnBluetoothScanOperation.visibility = View.GONE
                        fragment.ivConnected.visibility = View.VISIBLE
                        fragment.tvBluetoothHintTwo.visibility = View.VISIBLE
                        fragment.tvBluetoothHintTwo.text = Html.fromHtml(fragment.getString(R.string.bluetooth_connected))
                    } else {
                        LogUtil.i(fragment.logTag, "INIT_DEVICE_DONE 蓝牙连接断开")
                    }
                }
                else -> {
                }
            }
        }
        fragment.onBluetoothStatus(initDeviceState)
    }
}
