package com.privevia.rechargesdk.manager;

import app.protocol.card.CardInfoGuoBiao;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;

import java.util.List;

/**
 * Card-reader operations shared by the Bluetooth and NFC helpers. Each one goes to the inner device
 * manager that the subclass registers with setInnerDeviceManager.
 */
public abstract class BaseDeviceHelper {
    private BaseDeviceHelper innerDeviceManager;

    protected void setInnerDeviceManager(BaseDeviceHelper innerDeviceManager) {
        this.innerDeviceManager = innerDeviceManager;
    }

    public boolean isBusy() {
        return innerDeviceManager.isBusy();
    }

    public boolean isEncry() {
        return innerDeviceManager.isEncry();
    }

    public void getDeviceNo(CallBack<String> callBack) {
        innerDeviceManager.getDeviceNo(callBack);
    }

    protected String getDeviceNo() {
        return innerDeviceManager.getDeviceNo();
    }

    public String getRandom() {
        return innerDeviceManager.getRandom();
    }

    public void getCardInformation(CallBack<CardInfoGuoBiao> callBack) {
        innerDeviceManager.getCardInformation(callBack);
    }

    public CardInfoGuoBiao getCardInformation() {
        return innerDeviceManager.getCardInformation();
    }

    public String executeCommand(String command) {
        return innerDeviceManager.executeCommand(command);
    }

    public void transTLVCommand(String command, CardType channelType, CipherMode useTime, CallBack<String> callBack) {
        innerDeviceManager.transTLVCommand(command, channelType, useTime, callBack);
    }

    public void transCommand(PbocCommand pbocCmd, CardType channelType, CipherMode useTime, CallBack<PbocCommand> callBack) {
        innerDeviceManager.transCommand(pbocCmd, channelType, useTime, callBack);
    }

    public void transCommand(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime, CallBack<List<PbocCommand>> callBack) {
        innerDeviceManager.transCommand(pbocCmds, channelType, useTime, callBack);
    }

    public List<PbocCommand> executePbocCmds(List<PbocCommand> pbocCmds, CardType channelType, CipherMode useTime) {
        return innerDeviceManager.executePbocCmds(pbocCmds, channelType, useTime);
    }

    public void transChannelCommand(String command, CallBack<String> callBack) {
        innerDeviceManager.transChannelCommand(command, callBack);
    }

    public void getDevicePower(CallBack<String> callBack) {
        innerDeviceManager.getDevicePower(callBack);
    }

    public void getDeviceVersion(CallBack<String> callBack) {
        innerDeviceManager.getDeviceVersion(callBack);
    }

    public void addDeviceCallBackListener(DeviceCallbackListener listener) {
        innerDeviceManager.addDeviceCallBackListener(listener);
    }

    public void initAuth() {
        innerDeviceManager.initAuth();
    }
}
