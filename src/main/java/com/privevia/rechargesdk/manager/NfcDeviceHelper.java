/*
 * Singleton facade for NFC that forwards its calls to the object from
 * NfcDeviceManagerHolder.getInstance(). Only getCardInformation is busy-guarded. It needs both the
 * manager's isBusy() and this helper's inherited isBusy() to be false; otherwise it fails the
 * callback with code 356 and the texts ErrorCode holds for it. The remaining calls, including
 * getDevicePower and getTradeRecords, go straight to the manager.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;
import android.content.Intent;

import app.protocol.card.CardInfoGuoBiao;
import com.privevia.cards.TradeRecord;
import com.privevia.rechargesdk.cmd.PbocCmd;
import com.privevia.rechargesdk.entity.ChannelType;
import com.privevia.rechargesdk.entity.CmdType;
import com.privevia.rechargesdk.error.ErrorCode;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.NfcCallback;
import com.privevia.rechargesdk.listener.NfcDeviceCallbackListener;
import com.privevia.rechargesdk.listener.NfcDeviceListener;

import java.util.List;

public class NfcDeviceHelper extends BaseDeviceHelper implements NfcDeviceListener {
    /**
     * volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see a non-null reference before construction finishes.
     */
    private static volatile NfcDeviceHelper instance;
    // 设备忙时回调的错误码
    private int code = 356;


    private NfcDeviceHelper() {
        setInnerDeviceManager(NfcDeviceManagerHolder.getInstance());
    }

    public static NfcDeviceHelper getInstance() {
        // The first check skips the lock once the instance exists. The second, under the class
        // lock, stops two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (NfcDeviceHelper.class) {
                if (instance == null) {
                    instance = new NfcDeviceHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onResume() {
        NfcDeviceManagerHolder.getInstance().onResume();
    }

    @Override
    public void onPause() {
        NfcDeviceManagerHolder.getInstance().onPause();
    }

    @Override
    public void init(Context context) {
        // The Context is forwarded unchanged, with no busy check.
        NfcDeviceManagerHolder.getInstance().init(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        NfcDeviceManagerHolder.getInstance().onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        NfcDeviceManagerHolder.getInstance().onDestroy();
    }

    @Override
    public void getDevicePower(CallBack<String> callBack) {
        // Unlike the Bluetooth helper, this has no busy check, so the callback goes straight to
        // the manager.
        NfcDeviceManagerHolder.getInstance().getDevicePower(callBack);
    }

    @Override
    public List<PbocCmd> executePbocCmds(List<PbocCmd> pbocCmds, ChannelType channelType, CmdType useTime) {
        return NfcDeviceManagerHolder.getInstance().executePbocCmds(pbocCmds, channelType, useTime);
    }

    @Override
    public boolean isSupportNfc(Context context) {
        return NfcDeviceManagerHolder.getInstance().isSupportNfc(context);
    }

    @Override
    public void getCardInformation(CallBack<CardInfoGuoBiao> cardInfo_guoBiaoCallBack) {
        // isBusy() here is BaseDeviceHelper's, since this class does not override it, while the
        // first check asks the NFC manager directly. If either reports busy, the manager's
        // getCardInformation is not called.
        if (!NfcDeviceManagerHolder.getInstance().isBusy() && !isBusy()) {
            NfcDeviceManagerHolder.getInstance().getCardInformation(cardInfo_guoBiaoCallBack);
        } else {
            cardInfo_guoBiaoCallBack.onFailure(code, ErrorCode.getMessage(code), ErrorCode.getDescription(code));
        }
    }

    @Override
    public String getDeviceNo() {
        return NfcDeviceManagerHolder.getInstance().getDeviceNo();
    }

    @Override
    public void getTradeRecords(NfcCallback<List<TradeRecord>> nfcCallback) {
        // Not busy-guarded; results arrive through the NfcCallback rather than a CallBack, so no
        // busy-failure path applies.
        NfcDeviceManagerHolder.getInstance().getTradeRecords(nfcCallback);
    }

    @Override
    public void addNfcCallBackListener(NfcDeviceCallbackListener cl) {
        NfcDeviceManagerHolder.getInstance().addNfcCallBackListener(cl);
    }

    @Override
    public void removeNfcCallBackListener(NfcDeviceCallbackListener cl) {
    }
}
