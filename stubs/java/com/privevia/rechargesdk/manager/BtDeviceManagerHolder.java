// Stand-in for the card-reader SDK's Bluetooth box manager (the maker's card-reader box protocol,
// which is not in the app's sources): only the members BtDeviceHelper calls. No box is ever found
// or connected: scans end with onDeviceNotFound, operations fail through their callbacks with
// ErrorCode.DEVICE_NOT_CONNECTED, synchronous calls return null/false.
package com.privevia.rechargesdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.protocol.card.CardInfoGuoBiao;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import com.privevia.rechargesdk.error.ErrorCode;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.BtDeviceListener;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BtDeviceManagerHolder extends BaseDeviceHelper implements BtDeviceListener {
    private static BtDeviceManagerHolder instance;
    private final List<BtDeviceCallbackListener> btListeners = new CopyOnWriteArrayList<>();
    private final List<DeviceCallbackListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized BtDeviceManagerHolder getInstance() {
        if (instance == null) {
            instance = new BtDeviceManagerHolder();
        }
        return instance;
    }

    private static <T> void notConnected(CallBack<T> callBack) {
        int code = ErrorCode.DEVICE_NOT_CONNECTED;
        callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
    }

    @Override
    public boolean isSupportBt(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isEnableDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void init(Context context, int deviceType, CallBack<String> callback) {
        int code = !isSupportBt(context) ? ErrorCode.NOT_SUPPORT_BT : !isEnableDevice() ? ErrorCode.BT_NOT_ENABLED : 0;
        if (code == 0) {
            callback.onSuccess(String.valueOf(deviceType));
        } else {
            callback.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    @Override
    public void scanList(int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BtDeviceCallbackListener listener : btListeners) {
                    listener.onDeviceNotFound();
                }
            }
        });
    }

    @Override
    public void startFilterScan(int total, int timeout) {
        scanList(total);
    }

    @Override
    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void stopFilterScan() {
        stopScan();
    }

    @Override
    public void connectDevice(String mac, int timeseconds, CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void connectDeviceFilter(String mac, int timeseconds, CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void cancelConnectDevice() {
    }

    @Override
    public void disConnectDevice() {
    }

    @Override
    public void closeDevice() {
        stopScan();
        btListeners.clear();
        deviceListeners.clear();
    }

    @Override
    public void addBtCallBackListener(BtDeviceCallbackListener listener) {
        if (!btListeners.contains(listener)) {
            btListeners.add(listener);
        }
    }

    @Override
    public void removeBtCallBackListener(BtDeviceCallbackListener listener) {
        btListeners.remove(listener);
    }

    @Override
    public void addDeviceCallBackListener(DeviceCallbackListener listener) {
        if (!deviceListeners.contains(listener)) {
            deviceListeners.add(listener);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        stopScan();
    }

    @Override
    public void onDestroy() {
        closeDevice();
    }

    @Override
    public void setMaxFrameDataLen(int maxFrameDataLen) {
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean isEncry() {
        return false;
    }

    public boolean enableBoxKeep(int value) {
        return false;
    }

    public void initForLoad(String termNo, String keyIndex, int type, CallBack<String> callBack) {
        notConnected(callBack);
    }

    public void initRechargeForLoad(String randomNum, String keyIndex, int timeout, CallBack<String> callBack) {
        notConnected(callBack);
    }

    public void getAuth1(CallBack<String> callBack) {
        notConnected(callBack);
    }

    public String getAuth1() {
        return null;
    }

    public void getAuth2(String oriAuthCode, CallBack<String> callBack) {
        notConnected(callBack);
    }

    public String getAuth2(String oriAuthCode) {
        return null;
    }

    @Override
    public void getDeviceNo(CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    protected String getDeviceNo() {
        return null;
    }

    @Override
    public String getRandom() {
        return null;
    }

    @Override
    public void getCardInformation(CallBack<CardInfoGuoBiao> callBack) {
        notConnected(callBack);
    }

    @Override
    public CardInfoGuoBiao getCardInformation() {
        return null;
    }

    public void getCardRecord(CallBack<CardInfoGuoBiao> callBack) {
        notConnected(callBack);
    }

    @Override
    public String executeCommand(String command) {
        return null;
    }

    public String executeIccCommand(String command, CipherMode cmdType) {
        return null;
    }

    public String executeServerCipherCommand(String command, CipherMode type) {
        return null;
    }

    public void executeServerCommand(String command, CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void transTLVCommand(String command, CardType channelType, CipherMode useTime, CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void transCommand(PbocCommand pbocCmd, CardType channelType, CipherMode useTime, CallBack<PbocCommand> callBack) {
        notConnected(callBack);
    }

    @Override
    public void transCommand(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime, CallBack<List<PbocCommand>> callBack) {
        notConnected(callBack);
    }

    @Override
    public List<PbocCommand> executePbocCmds(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime) {
        return null;
    }

    @Override
    public void transChannelCommand(String command, CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void getDevicePower(CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void getDeviceVersion(CallBack<String> callBack) {
        notConnected(callBack);
    }

    @Override
    public void initAuth() {
    }
}
