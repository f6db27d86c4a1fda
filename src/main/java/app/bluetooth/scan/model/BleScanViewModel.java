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

/**
 * Holds the Bluetooth and location state and the scan results for the scan screen, and ends scans
 * through the runnables posted on mHandler.
 */
public class BleScanViewModel extends ActivityStackViewModel {
    public final FlagLiveData mScanState;
    public final ScanLiveData mScanResults;
    public Handler mHandler = new Handler();

    public BleScanViewModel(@NonNull Application application) {
        super(application);
        // Put the initial Bluetooth and location state into the LiveData
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter gets null here, so it starts as not ready instead
        // of throwing.
        boolean ready = adapter != null && adapter.isEnabled();
        boolean active = BoxCommandUtil.isLocationEnabled(application);
        mScanState = new FlagLiveData(ready, active);
        mScanResults = new ScanLiveData(false, false);
        // Both receivers are registered on the application context, not on an activity.
        application.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Register to receive location mode broadcasts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            application.registerReceiver(locationModeReceiver,
                    new IntentFilter(LocationManager.MODE_CHANGED_ACTION)
            );
        }
    }

    /**
     * Does nothing unless a scan is active. It cancels both runnables and zeroes both counters, so
     * no pending tick can restart or stop the scan again.
     */
    public void stopFilterScan() {
        if (mScanState.isActive()) {
            LogUtil.i("BleScannerViewModel", "stopFilterScan");
            // The same object is posted each time, so observers read whatever its fields hold when
            // the post is delivered.
            mScanState.scanState = 2;
            mScanState.postValue(mScanState);
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacks(rsble);
            maxStopScanCount = 0;
            iScanCount = 0;
            n4.a.a.b.a.a.a.a().d(mScanCallback);
        }
    }

    /**
     * Timeout runnable that stops the scan if it is still active when it fires.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScanState.isActive()) {
                stopFilterScan();
            }
        }
    };

    /**
     * rsble restarts the scan only while maxStopScanCount exceeds iScanCount. stopFilterScan sets
     * both back to 0.
     */
    public int maxStopScanCount = 0, iScanCount = 0;
    /**
     * Periodic check. With no device found it restarts the scan while retries remain and stops it
     * once they run out. Any device found stops the scan at once.
     */
    public Runnable rsble = new Runnable() {
        @Override
        public void run() {
            if (mScanState.isActive()) {
                List<ScannedDevice> devices = mScanResults.mScannedDevice;
                // A null list falls through to the else branch and stops the scan, as a non-empty
                // list does.
                if (devices != null && devices.size() <= 0) {
                    if (maxStopScanCount - iScanCount > 0) {
                        n4.a.a.b.a.a.a.a().d(mScanCallback);
                        mScanState.scanState = 2;
                        mScanState.postValue(mScanState);
                        if (!mScanState.isActive()) {
                            LogUtil.i("BleScannerViewModel", "startAllScan");
                            n4.a.a.b.a.a.a scanner = n4.a.a.b.a.a.a.a();
                            n4.a.a.b.a.a.k scanSettings = new n4.a.a.b.a.a.k(2, 1, 3000L, 1, 3, false, 255, true, false, true,
                                    10000L, 10000L, 0L, 0L, null);
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            // The scan restarts only when the adapter is on. Otherwise the timeout
                            // is cancelled and the state is reset.
                            if (adapter.isEnabled()) {
                                scanner.b(null, scanSettings, mScanCallback);
                                mScanState.scanState = 1;
                                mScanState.postValue(mScanState);
                            } else {
                                mHandler.removeCallbacks(mRunnable);
                                mScanState.reset();
                            }
                        }
                    } else {
                        mHandler.removeCallbacks(mRunnable);
                        stopFilterScan();
                    }
                } else {
                    //如果在扫描中发现应扫描的设备，则停止扫描。
                    mHandler.removeCallbacks(mRunnable);
                    stopFilterScan();
                }
            }
        }
    };
    /**
     * Custom ScanCallback object
     * Updates the LiveData with the ScanResult and stops the scan on failure
     */
    public n4.a.a.b.a.a.g mScanCallback = new n4.a.a.b.a.a.g() {
        // Refreshes and posts only when onDeviceFound reports a change, which avoids redundant
        // updates for devices already seen.
        @Override
        public void c(int callbackType, n4.a.a.b.a.a.j result) {
            LogUtil.i("BleScannerViewModel", "callbackType：" + callbackType + "ScanResult:" + result);
            if (mScanResults.onDeviceFound(result)) {
                // Update the filtered list if the new device
                mScanResults.refreshFilteredDevices();
                // Any update to the view model values creates a new notification
                mScanState.ready = true;
                // The trigger for the update is the actual post of the view model
                mScanState.postValue(mScanState);
            }
        }

        @Override
        public void a(List<n4.a.a.b.a.a.j> results) {
            LogUtil.i("BleScannerViewModel", CommonUtils.newBuilderWith("onBatchScanResults：").append(results.size()).toString());
            boolean change = false;
            for (n4.a.a.b.a.a.j result : results) {
                // onDeviceFound comes first in the condition, so it still runs for every result
                // after change is already true.
                if (mScanResults.onDeviceFound(result) || change) {
                    change = true;
                }
            }
            // One refresh and one post for the whole batch, not one per result.
            if (change) {
                // Update the filtered list if the new device
                mScanResults.refreshFilteredDevices();
                // Any update to the view model values creates a new notification
                mScanState.ready = true;
                // The trigger for the update is the actual post of the view model
                mScanState.postValue(mScanState);
            }
        }

        // Any error code stops the scan and resets the counters.
        @Override
        public void b(int errorCode) {
            LogUtil.i("BleScannerViewModel", "onScanFailed：" + errorCode);
            stopFilterScan();
        }
    };
    public final BroadcastReceiver locationModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 位置广播改变，更新状态
            boolean locationMode = BoxCommandUtil.isLocationEnabled(context);
            mScanState.locationMode = locationMode;
            mScanState.postValue(mScanState);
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
                    mScanState.enabled = true;
                    mScanState.postValue(mScanState);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // Only a move into off from an on state stops and resets. A TURNING_OFF
                    // followed by an OFF broadcast therefore runs the stop only once.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF &&
                            previousState != BluetoothAdapter.STATE_OFF) {
                        stopFilterScan();
                        mScanState.reset();
                    }
                    break;
            }
        }
    };
}
