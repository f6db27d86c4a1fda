/*
 * Keeps the Bluetooth and location flags and the scan results of the scan screen in two LiveData
 * objects, and runs a BLE scan through BluetoothLeScannerCompat. Two broadcast receivers are
 * registered in the constructor and unregistered in onCleared, and they update scanState when the
 * adapter or the location mode changes. scanCallback feeds each result into scanResults and
 * reposts scanState when onDeviceFound reports a change. stopFilterScan ends a scan, removes both
 * timeout runnables from handler and zeroes the timeout fields, while shortTimeoutTask may restart
 * an unfiltered scan when the filtered list is still empty.
 */
package app.bluetooth.scan.model;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.base.ui.ActivityStackViewModel;
import app.ble.device.ui.ScannedDevice;
import app.ble.viewmodel.BoxCommandUtil;
import app.scan.FlagLiveData;
import app.scan.ScanLiveData;
import app.util.CommonUtils;

import com.privevia.log.LogUtil;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Holds the Bluetooth and location state and the scan results for the scan screen, and ends scans
 * through the runnables posted on handler.
 */
public class BleScanViewModel extends ActivityStackViewModel {
    public final FlagLiveData scanState;
    public final ScanLiveData scanResults;
    /**
     * The no-argument Handler uses the looper of the thread that constructs this view model, so
     * both timeout runnables run there.
     */
    public Handler handler = new Handler();

    public BleScanViewModel(@NonNull Application application) {
        super(application);
        // Put the initial Bluetooth and location state into the LiveData
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter gets false here instead of a null dereference.
        boolean ready = adapter != null && adapter.isEnabled();
        boolean active = BoxCommandUtil.isLocationEnabled(application);
        scanState = new FlagLiveData(ready, active);
        scanResults = new ScanLiveData(false, false);
        // Registered on the application context, which outlives this view model, so onCleared must
        // unregister it using the same API-level check that is used here.
        application.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Register to receive location mode broadcasts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            application.registerReceiver(locationModeReceiver,
                    new IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            );
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, so the
     * location receiver is removed only under the same SDK check as in the constructor.
     */
    @Override
    protected void onCleared() {
        getApplication().unregisterReceiver(bluetoothStateReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getApplication().unregisterReceiver(locationModeReceiver);
        }
        super.onCleared();
    }

    /**
     * Does nothing unless scanState reports an active scan; it is reached from both timeouts, from
     * onScanFailed and from the Bluetooth receiver.
     */
    public void stopFilterScan() {
        if (scanState.isActive()) {
            LogUtil.i("BleScannerViewModel", "stopFilterScan");
            scanState.state = 2;
            scanState.postValue(scanState);
            // Removing both runnables keeps a pending timeout from acting after the scan has
            // already stopped.
            handler.removeCallbacks(longTimeoutTask);
            handler.removeCallbacks(shortTimeoutTask);
            // With both fields at zero their difference is not positive, so a later
            // shortTimeoutTask run takes the stop branch instead of restarting.
            longTimeoutMs = 0;
            shortTimeoutMs = 0;
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        }
    }

    public Runnable longTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (scanState.isActive()) {
                stopFilterScan();
            }
        }
    };

    /**
     * shortTimeoutTask restarts the scan only while longTimeoutMs exceeds shortTimeoutMs. stopFilterScan sets
     * both back to 0.
     */
    public int longTimeoutMs = 0, shortTimeoutMs = 0;
    /**
     * Runs after the short timeout. An empty filtered list leads to a restart or a stop, depending
     * on the two timeout fields, while a non-empty list stops the scan and cancels the long
     * timeout.
     */
    public Runnable shortTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (scanState.isActive()) {
                List<ScannedDevice> devices = scanResults.filteredDevices;
                // A null list fails this test and falls to the else branch, so it is handled like
                // a found device and ends the scan.
                if (devices != null && devices.size() <= 0) {
                    // For example, longTimeoutMs 10000 and shortTimeoutMs 3000 give 7000, so the
                    // scan restarts; equal values, or the zeroed values left by stopFilterScan,
                    // give 0 and the scan stops.
                    if (longTimeoutMs - shortTimeoutMs > 0) {
                        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
                        scanState.state = 2;
                        scanState.postValue(scanState);
                        // The restart only proceeds when isActive reports false after state has
                        // been set to 2 and posted.
                        if (!scanState.isActive()) {
                            LogUtil.i("BleScannerViewModel", "startAllScan");
                            BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
                            // A report delay of 3000 ms makes the scanner deliver results in
                            // batches through onBatchScanResults rather than one at a time through
                            // onScanResult.
                            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(2).setCallbackType(1).setReportDelay(3000L)
                                    .setMatchMode(1).setNumOfMatches(3).setLegacy(false).setPhy(255)
                                    .setUseHardwareFilteringIfSupported(true).setUseHardwareBatchingIfSupported(false)
                                    .setUseHardwareCallbackTypesIfSupported(true).setMatchOptions(10000L, 10000L).build();
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            if (adapter.isEnabled()) {
                                // A null filter list scans for every device, matching the
                                // startAllScan log; state 1 is posted only after startScan has
                                // been called.
                                scanner.startScan(null, scanSettings, scanCallback);
                                scanState.state = 1;
                                scanState.postValue(scanState);
                            } else {
                                // With the adapter off no scan is started, so the long timeout is
                                // cancelled and scanState is reset instead.
                                handler.removeCallbacks(longTimeoutTask);
                                scanState.reset();
                            }
                        }
                    } else {
                        handler.removeCallbacks(longTimeoutTask);
                        stopFilterScan();
                    }
                } else {
                    //如果在扫描中发现应扫描的设备，则停止扫描。
                    handler.removeCallbacks(longTimeoutTask);
                    stopFilterScan();
                }
            }
        }
    };
    /**
     * Custom ScanCallback object
     * Updates the LiveData with the ScanResult and stops the scan on failure
     */
    public ScanCallback scanCallback = new ScanCallback() {
        // The filtered list is refreshed and scanState reposted only when onDeviceFound returns
        // true.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            LogUtil.i("BleScannerViewModel", "callbackType：" + callbackType + "ScanResult:" + result);
            if (scanResults.onDeviceFound(result)) {
                // Update the filtered list if the new device
                scanResults.refreshFilteredDevices();
                // Any update to the view model values creates a new notification
                scanState.ready = true;
                // The trigger for the update is the actual post of the view model
                scanState.postValue(scanState);
            }
        }

        // Refreshes the filtered list and reposts scanState once per batch, and only when at least
        // one result in the batch made onDeviceFound return true.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            LogUtil.i("BleScannerViewModel", CommonUtils.newBuilderWith("onBatchScanResults：").append(results.size()).toString());
            boolean change = false;
            for (ScanResult result : results) {
                // onDeviceFound sits on the left of the OR, so it is still called for every result
                // after change is already true; swapping the operands would skip the later
                // results.
                if (scanResults.onDeviceFound(result) || change) {
                    change = true;
                }
            }
            if (change) {
                // Update the filtered list if the new device
                scanResults.refreshFilteredDevices();
                // Any update to the view model values creates a new notification
                scanState.ready = true;
                // The trigger for the update is the actual post of the view model
                scanState.postValue(scanState);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtil.i("BleScannerViewModel", "onScanFailed：" + errorCode);
            stopFilterScan();
        }
    };
    /**
     * Rereads the location setting on each mode-change broadcast, stores it in scanState and
     * reposts the object.
     */
    public final BroadcastReceiver locationModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 位置广播改变，更新状态
            boolean locationMode = BoxCommandUtil.isLocationEnabled(context);
            scanState.locationMode = locationMode;
            scanState.postValue(scanState);
        }
    };
    /**
     * 蓝牙广播
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to STATE_OFF.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    scanState.enabled = true;
                    scanState.postValue(scanState);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // A power-off goes from ON to TURNING_OFF and then from TURNING_OFF to OFF;
                    // only the first broadcast passes this check, so the scan is stopped and
                    // scanState reset once per power-off.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF &&
                            previousState != BluetoothAdapter.STATE_OFF) {
                        stopFilterScan();
                        scanState.reset();
                    }
                    break;
            }
        }
    };
}
