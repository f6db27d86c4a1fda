package com.privevia.rechargesdk.listener;

import android.content.Context;

/**
 * These are the Bluetooth device operations: init, connect and disconnect, scanning, and release.
 */
public interface BtDeviceListener {
	/****
	 * 初始化要使用的设备
	 * @param context 上下文
	 * @param devicetype 	设备类型
	 * @param callback	回调
	 */
void init(Context context, int devicetype, CallBack<String> callback);
	/****
	 * 释放资源
	 */
	void closeDevice();

	void addBtCallBackListener(BtDeviceCallbackListener btCallback);
	void removeBtCallBackListener(BtDeviceCallbackListener btCallback);

	/****
	 * 连接指定的设备
	 * @param mac mac地址
	 * @param timeseconds 连接的超时时间
	 * @param callBack	callback
	 */
	void connectDevice(final String mac,int timeseconds, CallBack<String> callBack);
	/**
	 * Takes the same arguments as connectDevice.
	 */
	void connectDeviceFilter(final String mac,int timeseconds, CallBack<String> callBack);

	/***
	 * 取消连接
	 */
	void cancelConnectDevice();

	void disConnectDevice();//断开连接

	/***
	 * 搜索列表
	 * @param total 搜索次数
	 */
	void scanList(int total);
	void stopScan();

	/***
	 * 启动过滤扫描
	 */
	void startFilterScan(int total,int timeout);
    void stopFilterScan();


	/***
	 * 是否支持蓝牙
	 */
	boolean isSupportBt(Context mContext);
	
	/**
	 * These hooks are named after the Activity lifecycle methods.
	 */
	void onResume();
	void onPause();
	void onDestroy();

	//设置当前项目的分包大小
	void setMaxFrameDataLen(int maxFrameDataLen);



}
