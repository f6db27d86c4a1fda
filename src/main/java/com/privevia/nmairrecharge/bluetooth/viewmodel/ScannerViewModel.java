package com.privevia.nmairrecharge.bluetooth.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.privevia.btlib.data.BleDevice;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.bluetooth.callback.ConnectCallback;
import com.privevia.nmairrecharge.bluetooth.callback.ConnectionError;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.scan.model.ConnectFailHandler;
import app.bluetooth.scan.model.ObuBleViewModel;
import app.bluetooth.status.BluetoothStatus;

/**
 * Scan and connect for the old OBU screens, on top of the app's OBU view model (which then reads
 * the OBU). Connect states: "Connecting", "Connected" (OBU initialised), "ConnectError";
 * scanner states: "StartScanner", "StopScanner".
 */
public class ScannerViewModel extends ObuBleViewModel {

    private static final String TAG = "ScannerViewModel";
    private static final long SCAN_PERIOD = 10000;
    private static final int REQUEST_PERMISSIONS = 2001;

    private final MutableLiveData<String> connectState = new MutableLiveData<>();
    private final MutableLiveData<List<BleDevice>> deviceList = new MutableLiveData<>();
    private final MutableLiveData<String> scannerState = new MutableLiveData<>();
    private final List<BleDevice> devices = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = this::stopScan;
    private BleDevice selectedDevice;
    private BluetoothLeScanner scanner;

    private final Observer<BluetoothStatus> statusObserver = status -> {
        if (status == BluetoothStatus.INIT_DEVICE_DONE) {
            connectState.setValue("Connected");
        } else if (status == BluetoothStatus.INIT_DEVICE_FAIL || status == BluetoothStatus.DEVICE_CONNECT_FAIL) {
            connectState.setValue("ConnectError");
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String address = result.getDevice().getAddress();
            synchronized (devices) {
                for (BleDevice d : devices) {
                    if (d.getDevice().getAddress().equals(address)) {
                        return;
                    }
                }
                devices.add(new BleDevice(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), System.currentTimeMillis()));
                deviceList.postValue(new ArrayList<>(devices));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtil.i(TAG, "onScanFailed: " + errorCode);
            stopScan();
        }
    };

    public ScannerViewModel(@NonNull Application application) {
        super(application);
        bleManager.statusLiveData.observeForever(statusObserver);
    }

    public MutableLiveData<String> getConnectState() {
        return connectState;
    }

    public MutableLiveData<List<BleDevice>> getDeviceList() {
        return deviceList;
    }

    public MutableLiveData<String> getScannerState() {
        return scannerState;
    }

    public BleDevice getSelectedDevice() {
        return selectedDevice;
    }

    /** Ready when the phone has Bluetooth, the scan permissions are granted and Bluetooth is on; else asks for what is missing. */
    public void checkBluetoothState(ConnectCallback callback, Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.onError(ConnectionError.BLUETOOTH_NOT_SUPPORTED);
            return;
        }
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
                callback.onError(ConnectionError.PERMISSION_DENIED);
                return;
            }
        }
        if (!adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            callback.onError(ConnectionError.BLUETOOTH_DISABLED);
            return;
        }
        callback.onSuccess("蓝牙已就绪");
    }

    /** Scans for SCAN_PERIOD ms; the list starts empty and grows by one entry per new device. */
    public void startScan() {
        stopScan();
        synchronized (devices) {
            devices.clear();
        }
        deviceList.setValue(new ArrayList<>());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            scannerState.setValue("StopScanner");
            return;
        }
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            LogUtil.i(TAG, "startScan: " + e.getMessage());
            scanner = null;
            scannerState.setValue("StopScanner");
            return;
        }
        scannerState.setValue("StartScanner");
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanner == null) {
            return;
        }
        try {
            scanner.stopScan(scanCallback);
        } catch (SecurityException | IllegalStateException e) {
            LogUtil.i(TAG, "stopScan: " + e.getMessage());
        }
        scanner = null;
        scannerState.setValue("StopScanner");
    }

    public void connect(BleDevice device) {
        selectedDevice = device;
        bluetoothDevice = device.getDevice();
        bleManager.resetState();
        bleManager.statusLiveData.setValue(BluetoothStatus.DEFAULT_STATE);
        connectState.setValue("Connecting");
        bleManager.connect(bluetoothDevice).useAutoConnect(false).retry(3, 100).timeout(5000L)
                .fail(new ConnectFailHandler(this)).enqueue();
    }

    /** Stops scanning and drops the connection. */
    public void release() {
        stopScan();
        disconnect();
        selectedDevice = null;
    }

    @Override
    public void onCleared() {
        bleManager.statusLiveData.removeObserver(statusObserver);
        release();
        super.onCleared();
    }
}
