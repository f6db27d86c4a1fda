/*
 * Keeps every scanned device, keyed by address, and publishes the subset that passes the service
 * and signal filters. onDeviceFound adds or updates an entry and returns whether it belongs in the
 * filtered list, without posting. refreshFilteredDevices rebuilds that list from all devices and
 * posts it; both methods are synchronized on this instance.
 */
package app.scan;

import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.ble.device.ui.ScannedDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 蓝牙扫描 LiveData
 */
public class ScanLiveData extends LiveData<List<ScannedDevice>> {
    /**
     * An advertisement passes the service filter if it lists any of these service UUIDs.
     */
    public static final ParcelUuid SERVICE_UUID_FEE7 = new ParcelUuid(UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB"));
    public static final ParcelUuid SERVICE_UUID_FF12 = new ParcelUuid(UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb"));
    public static final ParcelUuid SERVICE_UUID_FF12_ALT = new ParcelUuid(UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb"));

    public final @NonNull List<ScannedDevice> devices = new ArrayList<>();
    /**
     * strictRssi drops devices whose peakRssi is below -50, so -62 is dropped and -45 kept;
     * filterEnabled turns on the service UUID check.
     */
    public boolean strictRssi;
    public boolean filterEnabled;
    /**
     * Null until the first refresh; onDeviceFound then treats no device as listed yet.
     */
    public @Nullable List<ScannedDevice> filteredDevices = null;

    public ScanLiveData(boolean filterEnabled, boolean strictRssi) {
        this.filterEnabled = filterEnabled;
        this.strictRssi = strictRssi;
    }

    @Override
    public void postValue(List<ScannedDevice> value) {
        super.postValue(value);
    }

    /**
     * 刷新过滤后的设备列表
     */
    public synchronized boolean refreshFilteredDevices() {
        // Rebuilds the list from all devices instead of patching it, then posts it; returns true
        // when at least one device passed.
        List<ScannedDevice> result = new ArrayList<>();
        for (ScannedDevice device : this.devices) {
            if (this.matchesFilter(device.scanResult)) {
                final int rssi = device.peakRssi;
                if (this.strictRssi && rssi < -50) continue;
                result.add(device);
            }
        }
        this.filteredDevices = result;
        this.postValue(this.filteredDevices);
        return !this.filteredDevices.isEmpty();
    }

    /**
     * 发现新设备时更新
     */
    public synchronized boolean onDeviceFound(@NonNull ScanResult scanResult) {
        boolean stateChanged = false;

        // 查找已存在的设备
        int existingIndex = -1;
        for (int i = 0; i < this.devices.size(); i++) {
            ScannedDevice d = this.devices.get(i);
            if (d.device.getAddress().equals(scanResult.getDevice().getAddress())) {
                existingIndex = i;
                break;
            }
        }

        ScannedDevice device;
        if (existingIndex == -1) {
            device = new ScannedDevice(scanResult);
            this.devices.add(device);
        } else {
            device = this.devices.get(existingIndex);
        }

        // The stored entry is updated from this result before any filter check, whether or not it
        // ends up listed.
        device.updateFrom(scanResult);

        // A device already in the last filtered list counts as a change without being checked
        // again. A new or unlisted device must pass the service filter on this result and the RSSI
        // limit; the caller decides whether to refresh.
        if (this.filteredDevices == null || !this.filteredDevices.contains(device)) {
            if (!this.matchesFilter(scanResult)) {
                return stateChanged;
            }
            final int rssi = device.peakRssi;
            final boolean meetsRssi = !this.strictRssi || rssi >= -50;
            if (!meetsRssi) {
                return stateChanged;
            }
        }

        stateChanged = true;
        return stateChanged;
    }

    /**
     * With filtering off every result passes; with it on, a result with no scan record or no
     * advertised service UUIDs fails.
     */
    public final boolean matchesFilter(@NonNull ScanResult scanResult) {
        if (!this.filterEnabled) {
            return true;
        }

        ScanRecord record = scanResult.getScanRecord();
        if (record == null) {
            return false;
        }

        List<ParcelUuid> serviceUuids = record.getServiceUuids();
        if (serviceUuids == null) {
            return false;
        }

        return serviceUuids.contains(SERVICE_UUID_FEE7)
                || serviceUuids.contains(SERVICE_UUID_FF12_ALT)
                || serviceUuids.contains(SERVICE_UUID_FF12);
    }
}
