/*
 * Drives an OBU and its card over Bluetooth LE by building lists of PBOC commands, or single
 * framed commands, handing them to the ObuBleManager and publishing each reply through
 * Event-wrapped LiveData streams. Command lists go through sendIccCommands or sendSamCommands,
 * which tag them as ICC or SAM in plain mode and wrap the caller's DataCallback in a reply handler
 * that gets this view model, the list and the isLocal flag. Single commands instead set four
 * shared fields on bleManager (expectResponse, expectSegmented, resultCallback, completeCallback)
 * and then call sendCommand, so a later send replaces the callbacks of an earlier one. The short
 * alias methods near the top let screens start the next step of a flow by a name of their own
 * choosing. currentDeviceInfo, selectedDeviceInfo and bluetoothDevice are the state those steps
 * share; onCleared drops the link.
 */
package app.bluetooth.scan.model;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.ActivityStackViewModel;
import app.ble.viewmodel.BoxCommandUtil;
import app.bluetooth.status.ProtocolResultStatus;
import app.obu.ble.ObuBleManager;
import app.obu.callback.DataCallback;
import app.obu.model.ObuAndCardInfo;
import app.protocol.card.CardInfoGuoBiao;
import app.protocol.obu.ObuSystemInfo;
import app.protocol.pboc.PbocCommand;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;

import static app.ble.viewmodel.BoxCommandUtil.buildCommandFrame;
import static app.ble.viewmodel.BoxCommandUtil.buildIccTransmitCommand;
import static app.ble.viewmodel.BoxCommandUtil.buildInitCreditCommand;
import static app.ble.viewmodel.BoxCommandUtil.buildPersonalVerifyCommand;
import static app.ble.viewmodel.BoxCommandUtil.emptyHex;
import static app.ble.viewmodel.BoxCommandUtil.emptyHexFive;
import static app.ble.viewmodel.BoxCommandUtil.emptyHexFour;
import static app.ble.viewmodel.BoxCommandUtil.emptyHexOne;
import static app.ble.viewmodel.BoxCommandUtil.emptyHexThree;
import static app.ble.viewmodel.BoxCommandUtil.emptyHexTwo;
import static app.ble.viewmodel.BoxCommandUtil.hexToBytes;
import static app.ble.viewmodel.BoxCommandUtil.toHex;
import static app.ble.viewmodel.BoxCommandUtil.writeIntToBytes;

/**
 * Every list built here ends with a command whose second PbocCommand argument is true, and every
 * caller of sendIccCommands or sendSamCommands passes true for both isLocal and needReply; keep to
 * that shape when adding a new list.
 */
public class ObuBleViewModel extends ActivityStackViewModel {

    private static final String TAG = "ObuBleViewModel";

    /**
     * Built once in the constructor from the application; besides the link it holds the
     * protocolEncoder and the per-send flags and callbacks that the single-command senders
     * overwrite.
     */
    public final ObuBleManager bleManager;

    /**
     * Each mutable stream has a read-only LiveData twin that names the same object, so observers
     * can be handed the read-only type while posting still goes through the mutable field.
     */
    public final MutableLiveData<Event<CardInfoGuoBiao>> deviceEvent = new MutableLiveData<>();
    public final LiveData<Event<CardInfoGuoBiao>> deviceEventData = deviceEvent;

    public final MutableLiveData<Event<ProtocolResultStatus>> statusEvent = new MutableLiveData<>();
    public final LiveData<Event<ProtocolResultStatus>> statusEventData = statusEvent;

    public final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    public final LiveData<Event<String>> messageEventData = messageEvent;

    public final MutableLiveData<Event<String>> textEventB = new MutableLiveData<>();
    public final LiveData<Event<String>> textEventBData = textEventB;

    public final MutableLiveData<Event<String>> textEventC = new MutableLiveData<>();
    public final LiveData<Event<String>> textEventCData = textEventC;

    public final MutableLiveData<Event<String>> textEventD = new MutableLiveData<>();
    public final LiveData<Event<String>> textEventDData = textEventD;

    public final MutableLiveData<Event<String>> textEventE = new MutableLiveData<>();
    public final LiveData<Event<String>> textEventEData = textEventE;

    public final MutableLiveData<Event<ObuAndCardInfo>> cardEvent = new MutableLiveData<>();
    public final LiveData<Event<ObuAndCardInfo>> cardEventData = cardEvent;

    public final MutableLiveData<Event<String>> stringEvent = new MutableLiveData<>();
    public final LiveData<Event<String>> stringEventData = stringEvent;

    public final MutableLiveData<Event<Boolean>> booleanEvent = new MutableLiveData<>();
    public final LiveData<Event<Boolean>> booleanEventData = booleanEvent;

    /**
     * Here the mutable field is assigned inside the LiveData initializer, so both names point at
     * one object; the mutable fields are not final, and reassigning one would leave its LiveData
     * twin on the old object.
     */
    public MutableLiveData<Event<ObuSystemInfo>> systemInfoEvent;
    public LiveData<Event<ObuSystemInfo>> systemInfoEventData = systemInfoEvent = new MutableLiveData<>();

    public MutableLiveData<Event<String>> frameEvent;
    public LiveData<Event<String>> frameEventData = frameEvent = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> connectedEvent;
    public LiveData<Event<Boolean>> connectedEventData = connectedEvent = new MutableLiveData<>();

    public MutableLiveData<Event<String>> amountEvent;
    public LiveData<Event<String>> amountEventData = amountEvent = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> readyEvent;
    public LiveData<Event<Boolean>> readyEventData = readyEvent = new MutableLiveData<>();

    public MutableLiveData<Event<CardInfoGuoBiao>> cardInfoEvent;
    public LiveData<Event<CardInfoGuoBiao>> cardInfoEventData = cardInfoEvent = new MutableLiveData<>();

    public MutableLiveData<Event<String>> balanceEvent;
    public LiveData<Event<String>> balanceEventData = balanceEvent = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> flagEvent;
    public LiveData<Event<Boolean>> flagEventData = flagEvent = new MutableLiveData<>();

    public MutableLiveData<Event<String>> randomEvent;
    public LiveData<Event<String>> randomEventData = randomEvent = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> doneEvent;
    public LiveData<Event<Boolean>> doneEventData = doneEvent = new MutableLiveData<>();

    /**
     * Card info behind getCardInfo, getCardNo and cardNo; nothing in this class assigns it, so
     * those return null until other code sets it.
     */
    public CardInfoGuoBiao currentDeviceInfo;
    /**
     * Cleared by disconnect; isNotTestDevice reads its name and returns true while it is null.
     */
    public BluetoothDevice bluetoothDevice;
    /**
     * Source of getObuId and the three system-info getters; they return null, or the null contract
     * serial number, while it is unset.
     */
    public ObuSystemInfo selectedDeviceInfo;

    // The names the OBU issue, drop re-activation and rewrite screens use for the streams above.
    // Random numbers: OBU vehicle info (readCardDetails), OBU system info (readCardInfo), card 0016
    // (initCardCommands), card 0015 (initSecondCommands). Write results: vehicle info
    // (sendHexCommandAlt), system info (ReadyFlagHandler), 0016 (ConnectedFlagHandler), 0015
    // (sendEncodedCommand).
    public final LiveData<Event<String>> randomEvent0 = textEventCData, randomEventAlt = textEventCData;
    public final LiveData<Event<String>> randomEvent1 = textEventBData, dropRandomEvent = textEventBData;
    public final LiveData<Event<String>> randomEvent2 = balanceEventData;
    public final LiveData<Event<String>> randomEvent3 = randomEventData;
    /**
     * Two names in one declaration are the same stream, so an observer registered on both receives
     * each event twice.
     */
    public final LiveData<Event<Boolean>> issuedEvent0 = flagEventData, rewriteEventAlt = flagEventData;
    public final LiveData<Event<Boolean>> issuedEvent1 = readyEventData;
    public final LiveData<Event<Boolean>> issuedEvent2 = connectedEventData;
    public final LiveData<Event<Boolean>> issuedEvent3 = doneEventData, rewriteEvent = doneEventData;
    /** The card files read after connecting (readCardSector). */
    public final LiveData<Event<CardInfoGuoBiao>> butEventData = deviceEventData;
    /** The OBU system info read (readBalance): version, contract serial no. */
    public final LiveData<Event<ObuSystemInfo>> versionEvent = systemInfoEventData, authEvent = systemInfoEventData,
            activeCheckEvent = systemInfoEventData;

    public CardInfoGuoBiao getCardInfo() { return currentDeviceInfo; }
    public ObuSystemInfo getObuSystemInfo() { return selectedDeviceInfo; }
    public ObuSystemInfo getSystemInfo() { return selectedDeviceInfo; }
    public ObuSystemInfo getObuInfo() { return selectedDeviceInfo; }
    /**
     * Asks the manager on every call rather than caching, so it follows the live link state.
     */
    public boolean getConnected() { return isConnected(); }
    /**
     * Both card-number getters go through getCurrentDeviceName and give null when no card info is
     * held.
     */
    public String getCardNo() { return getCurrentDeviceName(); }
    public String cardNo() { return getCurrentDeviceName(); }
    public String getObuId() { return getSelectedDeviceName(); }
    public String obuId() { return getSelectedDeviceName(); }

    /** Reads the OBU system info once the card is known. */
    public void readObuSystemInfo() { readBalance(); }
    /**
     * Same action as readObuSystemInfo: both start the two-command SAM list in readBalance.
     */
    public void handleCardInfo() { readBalance(); }
    /** Starts the card's 0016 write: its random number. */
    public void readCardNo() { initCardCommands(); }
    /** 0016 written: the card's 0015 random number. */
    public void nextAfterFile16() { initSecondCommands(); }
    /**
     * Same as nextAfterFile16; both start the three-command ICC list in initSecondCommands.
     */
    public void startRewrite() { initSecondCommands(); }
    /** Starts the OBU's vehicle info write: its random number. */
    public void readSystemInfo() { readCardDetails(); }
    /**
     * readOwner, onFileWriteSuccess and markObuIdShown all start the same four-command SAM list in
     * readCardDetails.
     */
    public void readOwner() { readCardDetails(); }
    public void onFileWriteSuccess() { readCardDetails(); }
    /** The OBU id is on screen after the card is issued: the OBU half goes on with its vehicle info. */
    public void markObuIdShown() { readCardDetails(); }
    /** Vehicle info written: the OBU's system info random number. */
    public void nextAfterVehicleInfo() { readCardInfo(); }
    /**
     * Sends data as one framed command that expects a reply; the result reaches ObuFlagCallback.
     */
    public void writeObuVehicleData(String data) { sendHexCommandAlt(data); }
    /**
     * Wraps data as an ICC transmit command that expects a reply; the result reaches
     * DoneFlagHandler.
     */
    public void writeCardIssueData(String data) { sendEncodedCommand(data); }

    /**
     * One manager per view model, so every command sent from this instance shares its connection
     * and its callback fields.
     */
    public ObuBleViewModel(Application application) {
        super(application);
        bleManager = new ObuBleManager(application);
    }

    /**
     * Sends two SAM commands; the reply handler passes the outcome to ObuEncryptKeyCallback, which
     * also receives the obuAndCardInfo given here.
     */
    public final void authenticateCard(ObuAndCardInfo obuAndCardInfo) {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();
        byte[] apduCommandData = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand = new PbocCommand(apduCommandData, false, false);
        pbocCommands.add(pbocCommand);

        PbocCommand pbocCommand1 = new PbocCommand(hexToBytes(emptyHex()), true, false);
        pbocCommands.add(pbocCommand1);
        sendSamCommands(true, true, pbocCommands, new ObuEncryptKeyCallback(this, obuAndCardInfo));
    }

    /**
     * 发送自定义命令
     *
     * @param isAssembleCmd true 时以密文模式编码
     * @param cmd           命令
     */
    public void sendCipherCommand(boolean isAssembleCmd, String cmd) {
        LogUtil.i(TAG, "");
        CipherMode mode;
        if (isAssembleCmd)
            mode = CipherMode.CIPHER;
        else
            mode = CipherMode.PLAIN;
        // formatData must return a hex string, because the next line decodes it back into the
        // bytes that are actually sent.
        cmd = bleManager.protocolEncoder.formatData(mode, cmd);
        byte[] verifyBytes = hexToBytes(cmd);
        // The reply goes through ObuVerifyReplyHandler to ObuTextCallbackD, while
        // ObuCommandResultCallback gets the send's completion.
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, false, new ObuTextCallbackD(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        // In every single-command sender the boolean passed to ObuVerifyReplyHandler matches
        // expectResponse (false here, true in the framed senders); keep the two in step when
        // adding a sender.
        bleManager.expectResponse = false;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        // All four shared fields are set before this call; a send started afterwards overwrites
        // them, so two single commands in flight at once share whichever callbacks were set last.
        bleManager.sendCommand(verifyBytes);
    }

    /**
     * 发送设备认证第一步
     */
    public void sendFirstAuthStep() {
        LogUtil.i(TAG, "设备认证第一步");
        // The command is the encoder's getDeviceName hex string turned into bytes; the reply
        // reaches ObuTextCallbackE.
        byte[] command = hexToBytes(bleManager.protocolEncoder.getDeviceName());
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, false, new ObuTextCallbackE(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        bleManager.expectResponse = false;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(command);

    }

    public void sendCardCommand(String command) {
        LogUtil.i(TAG, "");
        // The input hex is turned into bytes, re-encoded by the encoder's bytesToHex and decoded
        // again, so the bytes sent are the ones that form decodes to.
        command = bleManager.protocolEncoder.bytesToHex(hexToBytes(command));
        byte[] commandBytes = hexToBytes(command);
        // Reply goes to ObuStringCallbackA; like the other non-framed senders it does not expect a
        // response.
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, false, new ObuStringCallbackA(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        bleManager.expectResponse = false;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(commandBytes);

    }

    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        // The held device is dropped even when no link is up, so isNotTestDevice returns true
        // afterwards in either case.
        bluetoothDevice = null;
        ObuBleManager manager = bleManager;
        // Only a connected manager is asked to disconnect, and the request is queued with enqueue
        // rather than run here.
        if (manager.isConnected()) {
            manager.disconnect().enqueue();
        }
    }

    /**
     * 检测是否已连接设备
     *
     * @return true or false
     */
    public final boolean isConnected() {
        return bleManager.isConnected();
    }

    /**
     * Three ICC commands whose replies the reply handler passes to ObuBalanceHandler.
     */
    public void initCardCommands() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] apduCommandData = hexToBytes(BoxCommandUtil.emptyHexTwo());
        PbocCommand pbocCommand = new PbocCommand(apduCommandData, false, false);
        pbocCommands.add(pbocCommand);

        byte[] apduCommandData1 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(apduCommandData1, false, false);
        pbocCommands.add(pbocCommand1);

        PbocCommand pbocCommand2 = new PbocCommand(hexToBytes(emptyHex()), true, false);
        pbocCommands.add(pbocCommand2);

        sendIccCommands(true, true, pbocCommands, new ObuBalanceHandler(this));
    }

    /**
     * Same three-command shape as initCardCommands except for the first command; replies go to
     * ObuLogCallback.
     */
    public void initSecondCommands() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();
        byte[] apduCommandData = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand = new PbocCommand(apduCommandData, false, false);
        pbocCommands.add(pbocCommand);
        byte[] apduCommandData1 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(apduCommandData1, false, false);
        pbocCommands.add(pbocCommand1);
        PbocCommand pbocCommand2 = new PbocCommand(hexToBytes(emptyHex()), true, false);
        pbocCommands.add(pbocCommand2);

        sendIccCommands(true, true, pbocCommands, new ObuLogCallback(this));
    }

    /**
     * @return 当前卡信息的 cardNo，没有时为 null
     */
    public String getCurrentDeviceName() {
        // Reads the field once per call; callers should not assume two calls give the same value
        // if the info is replaced in between.
        if (currentDeviceInfo != null)
            return currentDeviceInfo.cardNo;
        return null;
    }

    /**
     * @return 所选设备信息的 contractSerialNo，没有时为 null
     */
    public String getSelectedDeviceName() {
        if (selectedDeviceInfo != null)
            return selectedDeviceInfo.contractSerialNo;
        return null;
    }

    /**
     * Two SAM commands, the second flagged true; verifyCard builds the identical list but hands
     * the replies to ObuSystemInfoHandler instead of ObuCardSettingsCallback.
     */
    public void readBalance() {
        LogUtil.i(TAG, "");
        List<PbocCommand> cmdlist = new ArrayList<>();
        byte[] apduCommandData = hexToBytes(emptyHexThree());
        PbocCommand cmd = new PbocCommand(apduCommandData, false, false);
        cmdlist.add(cmd);
        byte[] apduCommandData1 = hexToBytes(emptyHexOne());
        PbocCommand cmd2 = new PbocCommand(apduCommandData1, true, false);
        cmdlist.add(cmd2);

        sendSamCommands(true, true, cmdlist, new ObuCardSettingsCallback(this));
    }

    /**
     * Starts like readBalance, but its second command is not flagged and a third flagged command
     * follows; replies go to ObuTextCallbackB.
     */
    public void readCardInfo() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] cmd = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand);

        byte[] cmd1 = hexToBytes(emptyHexOne());
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, false, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd2 = hexToBytes(emptyHex());
        PbocCommand pbocCommand2 = new PbocCommand(cmd2, true, false);
        pbocCommands.add(pbocCommand2);

        sendSamCommands(true, true, pbocCommands, new ObuTextCallbackB(this));
    }

    /**
     * Three SAM commands, only the last flagged; replies go to ObuAmountHandler.
     */
    public void readCardStatus() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] cmd = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand);

        byte[] cmd1 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, false, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd2 = hexToBytes(emptyHex());
        PbocCommand pbocCommand2 = new PbocCommand(cmd2, true, false);
        pbocCommands.add(pbocCommand2);

        sendSamCommands(true, true, pbocCommands, new ObuAmountHandler(this));
    }

    /**
     * Four SAM commands with the second and fourth flagged; replies go to ObuTextCallbackC.
     */
    public void readCardDetails() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] cmd = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand);

        byte[] cmd1 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, true, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd2 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand2 = new PbocCommand(cmd2, false, false);
        pbocCommands.add(pbocCommand2);

        byte[] cmd3 = hexToBytes(emptyHex());
        PbocCommand pbocCommand3 = new PbocCommand(cmd3, true, false);
        pbocCommands.add(pbocCommand3);

        sendSamCommands(true, true, pbocCommands, new ObuTextCallbackC(this));
    }

    /**
     * Any exception from buildPersonalVerifyCommand, hexToBytes or buildInitCreditCommand reaches
     * the caller before sendIccCommands runs, so on failure nothing is sent.
     */
    public void issueCardCommand(String pin, String lockFlag, int amount, byte offLineIndex) throws Exception {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] lockFlagCmd = hexToBytes(emptyHexTwo());
        PbocCommand pbocCommand = new PbocCommand(lockFlagCmd, false, false);
        pbocCommands.add(pbocCommand);

        String pinCmd = buildPersonalVerifyCommand(pin);
        PbocCommand pbocCommand1 = new PbocCommand(hexToBytes(pinCmd), true, false);
        pbocCommands.add(pbocCommand1);

        // lockFlag must be a hex string; its decoded bytes, the amount and offLineIndex go into
        // the credit-init command, and the result reaches ObuDataCallback.
        byte[] lockFlagBytes = hexToBytes(lockFlag);
        String issueCardCommand = buildInitCreditCommand(lockFlagBytes, amount, offLineIndex);
        PbocCommand pbocCommand2 = new PbocCommand(hexToBytes(issueCardCommand), true, false);
        pbocCommands.add(pbocCommand2);

        sendIccCommands(true, true, pbocCommands, new ObuDataCallback(this));
    }

    /**
     * Adds a command built in place between the PIN check and the credit-init command, making four
     * ICC commands whose replies go to ObuFrameCallback.
     */
    public void issueCardCommandSecure(String pin, String lockFlag, int amount, byte offLineIndex) throws Exception {
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] lockFlagCmd = hexToBytes(emptyHexTwo());
        PbocCommand pbocCommand = new PbocCommand(lockFlagCmd, false, false);
        pbocCommands.add(pbocCommand);

        String pinCmd = buildPersonalVerifyCommand(pin);
        PbocCommand pbocCommand1 = new PbocCommand(hexToBytes(pinCmd), true, false);
        pbocCommands.add(pbocCommand1);

        byte[] lockFlagBytes = hexToBytes(lockFlag);
        String orderResult;
        try {
            // temp is ten bytes longer than the lock flag: offsets 6 to 9 take the four bytes of
            // numbByte and the lock flag starts at offset 10, so a 2-byte lock flag gives a
            // 12-byte frame ending at offset 11.
            byte[] temp = new byte[10 + lockFlagBytes.length];
            byte[] versionByte = new byte[]{};
            System.arraycopy(versionByte, 0, temp, 0, 6);
            byte[] numbByte = new byte[4];
            writeIntToBytes(0, numbByte, 0, true);
            System.arraycopy(numbByte, 0, temp, 6, 4);
            System.arraycopy(lockFlagBytes, 0, temp, 10, lockFlagBytes.length);
            orderResult = toHex(temp);
        } catch (Exception e) {
            LogUtil.i("" + org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            throw new Exception("获取对卡进行初始化消费命令失败");
        }
        PbocCommand pbocCommand2 = new PbocCommand(hexToBytes(orderResult), true, false);
        pbocCommands.add(pbocCommand2);

        // The lock flag is decoded again here rather than reusing lockFlagBytes; both decodes come
        // from the same string.
        String issueCardCommand = buildInitCreditCommand(hexToBytes(lockFlag), amount, offLineIndex);
        PbocCommand pbocCommand3 = new PbocCommand(hexToBytes(issueCardCommand), true, false);

        pbocCommands.add(pbocCommand3);

        sendIccCommands(true, true, pbocCommands, new ObuFrameCallback(this));
    }

    /**
     * 检测蓝牙设备名称
     *
     * @return true or false
     */
    public final boolean isNotTestDevice() {
        // With no device held the method returns true; otherwise the result depends only on the
        // device name read here.
        if (bluetoothDevice != null) {
            String bluetoothName = bluetoothDevice.getName();
            return !bluetoothName.startsWith("") || !"46".equals(bluetoothName.substring(2, 4));
        }
        return true;
    }

    /**
     * Disconnects only when a link is up, so a view model cleared while disconnected keeps its
     * bluetoothDevice reference.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (bleManager.isConnected())
            disconnect();
    }

    /**
     * 返回第一个有回复且状态不为 SUCCESS 的命令的状态
     */
    public final ProtocolResultStatus checkResults(boolean isLocal, List<PbocCommand> pbocCommandResults) {
        // With isLocal false it returns SUCCESS without looking at any reply; an empty list, or
        // one where every reply is empty or null, also gives SUCCESS.
        ProtocolResultStatus resultStatus = ProtocolResultStatus.SUCCESS;
        if (!isLocal)
            return resultStatus;
        for (PbocCommand cmd : pbocCommandResults) {
            String replyHex = cmd.getReplyHex();
            // Commands with no reply are skipped, so for replies [empty, SUCCESS, X, Y] where X
            // and Y are failure codes, the first failure, X, is returned.
            if (TextUtils.isEmpty(replyHex))
                continue;
            resultStatus = ProtocolResultStatus.parseStatus(cmd.getCheckCode());
            if (!resultStatus.equals(ProtocolResultStatus.SUCCESS)) {
                return ProtocolResultStatus.parseStatus(cmd.getCheckCode());
            }
        }
        return resultStatus;
    }

    /**
     * Four ICC commands, the last two flagged; readCardSector sends the same last three behind a
     * different first command, and the replies here go to ObuRecordCallback.
     */
    public void readSectorData() {
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] cmd1 = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, false, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd2 = hexToBytes(emptyHexTwo());
        PbocCommand pbocCommand2 = new PbocCommand(cmd2, false, false);
        pbocCommands.add(pbocCommand2);

        byte[] cmd3 = hexToBytes(emptyHexFour());
        PbocCommand pbocCommand3 = new PbocCommand(cmd3, true, false);
        pbocCommands.add(pbocCommand3);

        byte[] cmd4 = hexToBytes(emptyHexFive());
        PbocCommand pbocCommand4 = new PbocCommand(cmd4, true, false);
        pbocCommands.add(pbocCommand4);

        sendIccCommands(true, true, pbocCommands, new ObuRecordCallback(this));

    }

    public void sendEncodedCommand(String data) {
        LogUtil.i(TAG, "");
        // buildIccTransmitCommand wraps data for the card, where sendHexCommand and
        // sendHexCommandAlt use the plain buildCommandFrame.
        byte[] commandBytes = buildIccTransmitCommand(data);
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, true, new DoneFlagHandler(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        bleManager.expectResponse = true;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(commandBytes);
    }

    public void sendHexCommand(String data) {
        LogUtil.i(TAG, "");
        // Framed the same way as sendHexCommandAlt; the two differ only in the final callback,
        // ObuTextCallback here.
        byte[] commandBytes = buildCommandFrame(data);
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, true, new ObuTextCallback(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        bleManager.expectResponse = true;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(commandBytes);
    }

    /**
     * 以 ICC 卡类型、明文模式发送命令列表
     */
    public final void sendIccCommands(boolean isLocal, boolean needReply, List<PbocCommand> pbocCommands, DataCallback callback) {
        // ObuReplyHandler gets the same list and isLocal flag, so it can check the command replies
        // against the list it sent; send status goes to SendStatusHandler.
        bleManager.startCommands(isLocal, needReply, pbocCommands, CardType.ICC, CipherMode.PLAIN,
                new ObuReplyHandler(this, pbocCommands, isLocal, callback), new SendStatusHandler(this));
    }

    /**
     * 以 SAM 卡类型、明文模式发送命令列表
     */
    public final void sendSamCommands(boolean isLocal, boolean needReply, List<PbocCommand> pbocCommands, DataCallback callback) {
        // Same as sendIccCommands apart from the SAM card type, ObuSimpleReplyHandler and
        // StatusForwarder for status.
        bleManager.startCommands(isLocal, needReply, pbocCommands, CardType.SAM, CipherMode.PLAIN,
                new ObuSimpleReplyHandler(this, pbocCommands, isLocal, callback), new StatusForwarder(this));
    }

    public void sendHexCommandAlt(String data) {
        LogUtil.i(TAG, "");
        // The reply reaches ObuFlagCallback, which the alias comments tie to the vehicle info
        // write result.
        byte[] commandBytes = buildCommandFrame(data);
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(this, true, new ObuFlagCallback(this));
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(this);
        bleManager.expectResponse = true;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(commandBytes);
    }

    /**
     * Four ICC commands, the last two flagged; replies reach ObuCardInfoCallback.
     */
    public void readCardSector() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();
        byte[] cmd = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand);

        byte[] cmd1 = hexToBytes(emptyHexTwo());
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, false, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd2 = hexToBytes(emptyHexFour());
        PbocCommand pbocCommand2 = new PbocCommand(cmd2, true, false);
        pbocCommands.add(pbocCommand2);

        byte[] cmd3 = hexToBytes(emptyHexFive());
        PbocCommand pbocCommand3 = new PbocCommand(cmd3, true, false);
        pbocCommands.add(pbocCommand3);

        sendIccCommands(true, true, pbocCommands, new ObuCardInfoCallback(this));
    }

    /**
     * readCardSector's list with an extra flagged command inserted second, giving five ICC
     * commands whose replies go to ObuEncryptInfoCallback.
     */
    public void readCardFull() {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] lockFlag = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(lockFlag, false, false);
        pbocCommands.add(pbocCommand);

        byte[] pin = hexToBytes(toHex(new byte[]{}));
        PbocCommand pbocCommand1 = new PbocCommand(pin, true, false);
        pbocCommands.add(pbocCommand1);

        byte[] cmd = hexToBytes(emptyHexTwo());
        PbocCommand pbocCommand2 = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand2);

        byte[] cmd1 = hexToBytes(emptyHexFour());
        PbocCommand pbocCommand3 = new PbocCommand(cmd1, true, false);
        pbocCommands.add(pbocCommand3);

        byte[] cmd2 = hexToBytes(emptyHexFive());
        PbocCommand pbocCommand4 = new PbocCommand(cmd2, true, false);
        pbocCommands.add(pbocCommand4);

        sendIccCommands(true, true, pbocCommands, new ObuEncryptInfoCallback(this));

    }

    /**
     * The handler is built before the try, so only building or sending the command can fail into
     * the catch.
     */
    public final void assembleCommand(CardInfoGuoBiao pbocVoucerInfo) {
        ObuSendCommandHandler handler = new ObuSendCommandHandler(this, 50, pbocVoucerInfo);
        try {
            List<PbocCommand> pbocCommands = new ArrayList<>();
            // The PIN verify command is built from an empty string; whatever it throws is caught
            // below.
            byte[] apduCommandData = hexToBytes(buildPersonalVerifyCommand(""));
            PbocCommand pbocCommand = new PbocCommand(apduCommandData, true, false);
            pbocCommands.add(pbocCommand);
            sendIccCommands(true, true, pbocCommands, handler);
        } catch (Exception e) {
            // Failure is logged and reported as ASSEMBLE_FAIL through postValue, which may be
            // called from any thread; the exception is not rethrown.
            LogUtil.e(TAG, org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            statusEvent.postValue(new Event<>(ProtocolResultStatus.ASSEMBLE_FAIL));
        }
    }

    /**
     * Same two SAM commands as readBalance; ObuSystemInfoHandler gets both the replies and the
     * obuAndCardInfo given here.
     */
    public void verifyCard(ObuAndCardInfo obuAndCardInfo) {
        LogUtil.i(TAG, "");
        List<PbocCommand> pbocCommands = new ArrayList<>();

        byte[] cmd = hexToBytes(emptyHexThree());
        PbocCommand pbocCommand = new PbocCommand(cmd, false, false);
        pbocCommands.add(pbocCommand);

        byte[] cmd1 = hexToBytes(emptyHexOne());
        PbocCommand pbocCommand1 = new PbocCommand(cmd1, true, false);
        pbocCommands.add(pbocCommand1);

        sendSamCommands(true, true, pbocCommands, new ObuSystemInfoHandler(this, obuAndCardInfo));
    }
}
