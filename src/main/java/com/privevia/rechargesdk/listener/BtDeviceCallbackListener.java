/*
 * Callback contract for Bluetooth scanning and connection events. It adds notifications for
 * discovered devices, a discovered list, not-found, connect and disconnect to
 * DeviceCallbackListener.
 */
package com.privevia.rechargesdk.listener;

import android.bluetooth.BluetoothDevice;

import com.privevia.btlib.data.BleDevice;

import java.util.List;

public interface BtDeviceCallbackListener extends DeviceCallbackListener{
void onDeviceDiscovered(BluetoothDevice device);//蓝牙扫描到设备

    void onDevicesDiscovered(List<BleDevice> devices);//蓝牙扫描到设备列表
    void onBoxScannered();
    void onDeviceConnected(BluetoothDevice device);//设备连接
    void onDeviceNotFound();//蓝牙未发现设备
    void onDeviceDisConnected();//蓝牙断开连接
}
