/*
 * Chooses which of the fragment's scan views to show from the permission check and the flag state,
 * and starts or labels scanning. The checks run in order: fine-location permission missing, then
 * flag inactive, then flag disabled. Each of these shows its own view, hides the list and resets
 * the scan, so only the first failing check is shown. When all checks pass, the list is shown and
 * flagState.state picks the scan branch. Every call ends with fragment.onScannerStateChanged.
 */
package app.ble.scan

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.scan.FlagLiveData
import com.app.features.webview.R

class PermissionStateObserver(private val fragment: BaseBleFragment) : Observer<FlagLiveData> {

    /**
     * checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value counts as missing.
     */
    private fun noPermission() = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0

    override fun onChanged(flagState: FlagLiveData) {
        if (noPermission()) {
            fragment.noPermissionView.visibility = View.VISIBLE
            fragment.noLocationView.visibility = View.GONE
            fragment.bluetoothOffView.visibility = View.GONE
            fragment.deviceRecyclerView.visibility = View.INVISIBLE
            fragment.noDeviceView.visibility = View.GONE
            fragment.resetScanState()
        } else if (!flagState.active) {
            fragment.noLocationView.visibility = View.VISIBLE
            fragment.bluetoothOffView.visibility = View.GONE
            fragment.noPermissionView.visibility = View.GONE
            fragment.deviceRecyclerView.visibility = View.INVISIBLE
            fragment.noDeviceView.visibility = View.GONE
            fragment.resetScanState()
        } else if (!flagState.enabled) {
            fragment.bluetoothOffView.visibility = View.VISIBLE
            fragment.noLocationView.visibility = View.GONE
            fragment.noPermissionView.visibility = View.GONE
            fragment.deviceRecyclerView.visibility = View.INVISIBLE
            fragment.noDeviceView.visibility = View.GONE
            fragment.resetScanState()
        } else {
            fragment.noPermissionView.visibility = View.GONE
            fragment.noLocationView.visibility = View.GONE
            fragment.bluetoothOffView.visibility = View.GONE
            fragment.deviceRecyclerView.visibility = View.VISIBLE

            // State 0 starts a scan, 2 shows the bluetooth_scaned text with an enabled refresh
            // button, and any other value shows the scanning hint and label.
            if (flagState.state == 0) {
                fragment.noDeviceView.visibility = View.GONE
                fragment.startScan()
            } else if (flagState.state == 2) {
                fragment.tvBluetoothHint.text = fragment.getString(R.string.bluetooth_scaned)
                fragment.btnBluetoothScanOperation.visibility = View.VISIBLE
                fragment.btnBluetoothScanOperation.text = fragment.getString(R.string.bluetooth_refresh_scan)
                fragment.btnBluetoothScanOperation.isEnabled = true

                // With ready false, noDeviceView is shown along with the refresh button; with
                // ready true, it is hidden.
                if (!flagState.ready) {
                    fragment.noDeviceView.visibility = View.VISIBLE
                } else {
                    fragment.noDeviceView.visibility = View.GONE
                }
            } else {
                // The button text changes here but its enabled flag is left as it is.
                fragment.tvBluetoothHint.visibility = View.VISIBLE
                fragment.tvBluetoothHint.text = fragment.getString(R.string.bluetooth_scanning_hint)
                fragment.btnBluetoothScanOperation.visibility = View.VISIBLE
                fragment.btnBluetoothScanOperation.text = fragment.getString(R.string.bluetooth_scanning)
                fragment.noDeviceView.visibility = View.GONE
            }
        }

        fragment.onScannerStateChanged(flagState)
    }
}
