/*
 * Singleton facade that forwards every Bluetooth device call to the object from
 * BtDeviceManagerHolder.getInstance(), which it fetches again on each call. Most callback-style
 * operations first ask isBusy(), which itself asks the manager. When the manager reports busy, the
 * callback's onFailure gets error code 356 with the message and description ErrorCode holds for
 * it, and the manager is not called. Synchronous variants such as getAuth1() or executeCommand,
 * and the scan, connect, init and lifecycle calls, skip that check and go straight through. The
 * constructor hands the holder's manager to BaseDeviceHelper through setInnerDeviceManager once,
 * at construction.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;

import app.ble.viewmodel.BoxCommandUtil;
import app.protocol.card.CardInfoGuoBiao;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import com.privevia.cards.BaseUtil;
import com.privevia.rechargesdk.error.ErrorCode;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.BtDeviceListener;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;

import java.util.List;

public class BtDeviceHelper extends BaseDeviceHelper implements BtDeviceListener {
    /**
     * Created lazily on the first getInstance call; it is read and written only inside the
     * synchronized getInstance.
     */
    private static BtDeviceHelper ourInstance;
    // 设备忙时回调的错误码
    private int code = 356;


    /**
     * Private, so instances come only from getInstance; setInnerDeviceManager runs here, before
     * the instance is stored and returned.
     */
    private BtDeviceHelper() {
        setInnerDeviceManager(BtDeviceManagerHolder.getInstance());
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot both see null and each
     * build a helper.
     */
    public static synchronized BtDeviceHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new BtDeviceHelper();
        }
        return ourInstance;
    }

    @Override
    public boolean isSupportBt(Context mContext) {
        return BtDeviceManagerHolder.getInstance().isSupportBt(mContext);
    }

    @Override
    public void onPause() {
        // The lifecycle hooks have no busy check, so they reach the manager even while an
        // operation is running.
        BtDeviceManagerHolder.getInstance().onPause();
    }

    @Override
    public void onResume() {
        BtDeviceManagerHolder.getInstance().onResume();
    }

    @Override
    public void onDestroy() {
        BtDeviceManagerHolder.getInstance().onDestroy();
    }

    /**
     * 判断设备是否为加密传输
     */
    @Override
    public boolean isEncry() {
        return BtDeviceManagerHolder.getInstance().isEncry();
    }

    /**
     * 蓝牙扫描
     */
    @Override
    public void scanList(int pairTime) {
        // pairTime is passed on unchanged; this helper applies no range check to it.
        BtDeviceManagerHolder.getInstance().scanList(pairTime);
    }

    /**
     * 停止搜索蓝牙设备
     */
    @Override
    public void stopScan() {
        BtDeviceManagerHolder.getInstance().stopScan();
    }


    /**
     * 设置传输分包长度
     */
    @Override
    public void setMaxFrameDataLen(int value) {
        BtDeviceManagerHolder.getInstance().setMaxFrameDataLen(value);
    }

    @Override
    public void connectDeviceFilter(String macAddress, int pairTime, CallBack<String> callback) {
        BtDeviceManagerHolder.getInstance().connectDeviceFilter(macAddress, pairTime, callback);
    }

    @Override
    public void init(Context context, int pairTime, CallBack<String> callback) {
        BtDeviceManagerHolder.getInstance().init(context, pairTime, callback);
    }


    /**
     * Busy-guard pattern used throughout: when isBusy() is true, onFailure runs at once on the
     * calling thread and the manager is not asked. A null callback then throws
     * NullPointerException.
     */
    public void initForLoad(String termNo, String keyIndex, int type, CallBack<String> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().initForLoad(termNo, keyIndex, type, callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    public void initRechargeForLoad(String randomNum, String keyIndex, int timeout, CallBack<String> back) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().initRechargeForLoad(randomNum, keyIndex, timeout, back);
        } else {
            back.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }


    /**
     * 传输发卡方安全认证第一步指令
     *
     */
    public void getAuth1(CallBack<String> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getAuth1(callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * Synchronous counterpart of getAuth1(CallBack) that skips the busy check and returns the
     * manager's result directly.
     */
    public String getAuth1() {
        return BtDeviceManagerHolder.getInstance().getAuth1();
    }

    /**
     * @param oriAuthCode    发卡方加密后数据
     */
    public void getAuth2(String oriAuthCode, CallBack<String> authInfoCallBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getAuth2(oriAuthCode, authInfoCallBack);
        } else {
            authInfoCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * Returns the manager's result directly and has no busy check, unlike the callback overload
     * above.
     */
    public String getAuth2(String oriAuthCode) {
        return BtDeviceManagerHolder.getInstance().getAuth2(oriAuthCode);
    }

    /**
     * 获取终端号信息
     */
    @Override
    public void getDeviceNo(CallBack<String> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getDeviceNo(callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * Protected override of the base-class accessor; outside callers use the busy-guarded callback
     * overload above.
     */
    @Override
    protected String getDeviceNo() {
        return BtDeviceManagerHolder.getInstance().getDeviceNo();
    }

    /**
     * 是否可以再扫描
     */
    public boolean isEnableDevice() {
        return BtDeviceManagerHolder.getInstance().isEnableDevice();
    }

    /**
     * 获取随机数
     */
    @Override
    public String getRandom() {
        return BtDeviceManagerHolder.getInstance().getRandom();
    }

    /**
     * 无过滤停止连接
     */
    @Override
    public void cancelConnectDevice() {
        BtDeviceManagerHolder.getInstance().cancelConnectDevice();
    }

    @Override
    public void startFilterScan(int i, int filterTime) {
        // Both int arguments are passed through unchanged and in the same order.
        BtDeviceManagerHolder.getInstance().startFilterScan(i, filterTime);
    }

    @Override
    public void stopFilterScan() {
        BtDeviceManagerHolder.getInstance().stopFilterScan();
    }

    /**
     * Synchronized on the helper, so concurrent isBusy calls on it run one at a time. The answer
     * itself comes from the manager, and every busy guard in this class goes through this method.
     */
    @Override
    public synchronized boolean isBusy() {
        return BtDeviceManagerHolder.getInstance().isBusy();
    }

    public boolean enableBoxKeep(int value) {
        // Passes the int straight to the manager and returns its boolean, with no busy check.
        return BtDeviceManagerHolder.getInstance().enableBoxKeep(value);
    }


    /**
     * 添加CallBack回调监听
     */
    @Override
    public void addBtCallBackListener(BtDeviceCallbackListener listener) {
        BtDeviceManagerHolder.getInstance().addBtCallBackListener(listener);
    }


    @Override
    public void removeBtCallBackListener(BtDeviceCallbackListener cl) {
        BtDeviceManagerHolder.getInstance().removeBtCallBackListener(cl);
    }

    @Override
    public void addDeviceCallBackListener(DeviceCallbackListener cl) {
        BtDeviceManagerHolder.getInstance().addDeviceCallBackListener(cl);
    }

    @Override
    public void disConnectDevice() {
        BtDeviceManagerHolder.getInstance().disConnectDevice();
    }

    @Override
    public void closeDevice() {
        BtDeviceManagerHolder.getInstance().closeDevice();
    }


    @Override
    public void connectDevice(String deviceNo, int timeout, CallBack<String> callBack) {
        // Connection calls, like init and connectDeviceFilter, are not busy-guarded, so they reach
        // the manager even while it reports busy.
        BtDeviceManagerHolder.getInstance().connectDevice(deviceNo, timeout, callBack);
    }


    /**
     * 交易取卡信息(流水等)
     */
    @Override
    public void getCardInformation(CallBack<CardInfoGuoBiao> cardInfo_guoBiaoCallBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getCardInformation(cardInfo_guoBiaoCallBack);
        } else {
            cardInfo_guoBiaoCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * 获取卡信息
     */
    @Override
    public CardInfoGuoBiao getCardInformation() {
        // Blocking variant that returns the card data directly instead of through a callback, with
        // no busy check.
        return BtDeviceManagerHolder.getInstance().getCardInformation();
    }


    /**
     * 获取卡记录
     *
     */
    public void getCardRecord(CallBack<CardInfoGuoBiao> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getCardRecord(callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * 模拟pboc发送指令
     */
    @Override
    public String executeCommand(String command) {
        // Sends the command string unchanged; executeA7Command reuses this same manager method
        // once it has built its frame.
        return BtDeviceManagerHolder.getInstance().executeCommand(command);
    }


    /**
     * 模拟IC卡指令
     */
    public String executeIccCommand(String command, CipherMode cmdType) {
        // Passes the CipherMode through to the manager with no busy check.
        return BtDeviceManagerHolder.getInstance().executeIccCommand(command, cmdType);
    }

    /**
     * 模拟TLVReq接口
     */
    @Override
    public void transTLVCommand(String command, CardType channelType, CipherMode useTime, CallBack<String> tlvCmdCallBackListener) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().transTLVCommand(command, channelType, useTime, tlvCmdCallBackListener);
        } else {
            tlvCmdCallBackListener.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    @Override
    public void transCommand(PbocCommand pbocCmd, CardType channelType, CipherMode useTime, CallBack<PbocCommand> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().transCommand(pbocCmd, channelType, useTime, callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    @Override
    public List<PbocCommand> executePbocCmds(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime) {
        // Runs the whole list synchronously and returns the manager's list. The asynchronous list
        // overload of transCommand at the end of the class is the busy-guarded alternative.
        return BtDeviceManagerHolder.getInstance().executePbocCmds(pbocCmds, channelType, useTime);
    }


    /**
     * 模拟TLVReqA7接口
     */
    public String executeA7Command(String command, CipherMode useTime) {
        // Wraps the command in an A7 frame for the given CipherMode. The frame is then hex-encoded,
        // because executeCommand only accepts a string, and sent through the same path as a plain
        // command.
        byte[] A7Command = BoxCommandUtil.wrapCommand(useTime == CipherMode.CIPHER ? (byte) 0x01 : 0x00, BoxCommandUtil.hexToBytes(command));
        // The mode byte chosen above is 0x01 only for CipherMode.CIPHER and 0x00 for any other
        // value; null also gives 0x00, since the == comparison cannot throw.
        String value = BaseUtil.bytesToHexString(A7Command);
        return BtDeviceManagerHolder.getInstance().executeCommand(value);
    }


    /**
     * 模拟T13error错误码接口
     * <p>
     * 透传服务器的指令接口
     */
    public String executeServerCipherCommand(String command, CipherMode type) {
        // Synchronous variant that has no busy check and passes the CipherMode on to the manager.
        return BtDeviceManagerHolder.getInstance().executeServerCipherCommand(command, type);
    }

    /**
     * 连接状态下
     * 模拟T13error错误码接口
     * <p>
     * 透传服务器的指令接口
     */
    public void executeServerCipherCommand(String command, CallBack<String> transCallBack) {
        if (!isBusy()) {
            // Forwards to the manager's executeServerCommand, the same manager call that the next
            // method makes.
            BtDeviceManagerHolder.getInstance().executeServerCommand(command, transCallBack);
        } else {
            transCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }
    /**
     * 模拟非T13_error错误码接口
     * <p>
     * 透传服务器的指令接口
     */
    public void executeServerCommand(String command, CallBack<String> transCallBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().executeServerCommand(command, transCallBack);
        } else {
            transCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }


    /**
     * 透传服务器的指令接口[外部接口]
     */
    @Override
    public void transChannelCommand(String command, CallBack<String> transCallBack) {
        if (!isBusy()) {
            // Busy-guarded like the other callback methods, and the command is forwarded
            // unchanged.
            BtDeviceManagerHolder.getInstance().transChannelCommand(command, transCallBack);
        } else {
            transCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * 获取设备电压
     */
    @Override
    public void getDevicePower(final CallBack<String> iccQueryCallBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getDevicePower(iccQueryCallBack);
        } else {
            iccQueryCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    /**
     * 获取设备硬件版本号
     */
    @Override
    public void getDeviceVersion(CallBack<String> callBack) {
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().getDeviceVersion(callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }


    /**
     * 发卡方认证方法
     */
    @Override
    public void initAuth() {
        // Takes no callback and has no busy check, so any outcome is left to the manager.
        BtDeviceManagerHolder.getInstance().initAuth();
    }

    @Override
    public void transCommand(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime, CallBack<List<PbocCommand>> callBack) {
        // The busy check runs once for the whole list, so a busy device fails the entire batch
        // through a single onFailure call.
        if (!isBusy()) {
            BtDeviceManagerHolder.getInstance().transCommand(pbocCmds, channelType, useTime, callBack);
        } else {
            callBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }
}
