/*
 * Holds one Bluetooth device found by a scan, with the latest scan result, its advertised name,
 * the current, previous and peak signal readings, and a connection state set by other code.
 * Repeated scans update the same object through updateFrom, which moves rssi into previousRssi.
 * Two objects count as equal when they have the same device address. The Parcelable methods write
 * and read fields in one fixed order.
 */
package app.ble.device.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ScannedDevice implements Parcelable
{

    public static final Creator<ScannedDevice> CREATOR = new Creator<ScannedDevice>() {
        @Override public ScannedDevice createFromParcel(Parcel source) {
            return new ScannedDevice(source);
        }

        @Override public ScannedDevice[] newArray(int size) {
            return new ScannedDevice[size];
        }
    };

    /**
     * 蓝牙搜索返回数据
     */
    public ScanResult scanResult;

    /**
     * 设备名字
     */
    public String name;
    /**
     * 获取蓝牙信号值（单次）
     */
    public int rssi;
    /**
     * 获取蓝牙信号值（上一次）
     */
    public int previousRssi;

    //连接状态:0 断开 1 连接中 ,2 已连接
    public int connectState = 0;

    public final BluetoothDevice device;

    //信号值的最大值
    public int peakRssi = -128;

    /**
     * The device is fixed for the object's lifetime, and only the scan-derived fields change. On
     * this first update previousRssi takes rssi's default of 0.
     */
    public ScannedDevice(@NonNull ScanResult result) {
        this.device = result.getDevice();
        updateFrom(result);
    }

    /**
     * The name becomes null when the result has no scan record. connectState is never touched
     * here.
     */
    public void updateFrom(@NonNull ScanResult result) {
        this.scanResult = result;
        ScanRecord scanRecord = result.getScanRecord();
        this.name = scanRecord != null ? scanRecord.getDeviceName() : null;

        // The old reading is copied before it is overwritten. For example, readings of -60 then
        // -50 leave rssi -50, previousRssi -60 and peakRssi -50, because peakRssi starts at -128
        // and only rises.
        this.previousRssi = this.rssi;
        this.rssi = result.getRssi();
        if(this.peakRssi < this.rssi)
        {
            this.peakRssi = this.rssi;
        }

    }

    /**
     * Any object that is not a ScannedDevice falls through to Object.equals, which is false for
     * it.
     */
    @Override public boolean equals(Object obj) {
        if (obj instanceof ScannedDevice) {
            ScannedDevice otherDevice = (ScannedDevice) obj;
            return this.device.getAddress().equals(otherDevice.device.getAddress());
        }
        return super.equals(obj);
    }

    @Override public int hashCode() {
        return device.hashCode();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor below must read the fields in exactly this order: device, scanResult,
     * name, rssi, previousRssi, peakRssi, connectState. A new field has to be added at the same
     * place in both methods.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeParcelable(scanResult, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
        dest.writeInt(previousRssi);
        dest.writeInt(peakRssi);
        dest.writeInt(connectState);
    }

    public ScannedDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
        previousRssi = in.readInt();
        peakRssi = in.readInt();
        connectState = in.readInt();
    }
}
