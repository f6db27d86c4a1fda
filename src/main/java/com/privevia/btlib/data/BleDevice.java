package com.privevia.btlib.data;

import android.bluetooth.BluetoothDevice;

/**
 * One scanned BLE device: the device, its signal strength, its advertising record and when it was
 * seen, plus the connect state the device list shows.
 */
public class BleDevice {
    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    private long timestamp;
    private boolean connecting;
    private boolean connected;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return connected;
    }
}
