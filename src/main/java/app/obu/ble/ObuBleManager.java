/*
 * Runs request/response exchanges with the box over one write characteristic and one notifying
 * characteristic. startCommands splits commands into batches of ten. sendBatch encodes a batch
 * with protocolEncoder, sendCommand frames it with protocolCodec, and sendNext writes one frame
 * per write report, restarting a 10-second timeout each time. readCallback gathers reply frames
 * into receivedData and posts 1102 when a reply is complete; ObuHandler then parses it and either
 * reports to resultCallback or writes follow-up frames. Once every batch is sent, clearQueue
 * reports success and may send the version command, whose reply sets the frame size; protocolCodec
 * and protocolEncoder must be assigned before startCommands.
 */
package app.obu.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.privevia.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import app.ble.viewmodel.BoxCommandUtil;
import app.bluetooth.status.BluetoothStatus;
import app.bluetooth.status.ProtocolResultStatus;
import app.protocol.api.ProtocolCodec;
import app.protocol.api.ProtocolDevice;
import app.protocol.callback.BluetoothCallback;
import app.protocol.callback.BluetoothDeviceCallback;
import app.protocol.callback.ProtocolResultListener;
import app.protocol.callback.ReceiveDataListener;
import app.protocol.core.ProtocolConstants;
import app.protocol.core.model.ProtocolResult;
import app.protocol.pboc.PbocCommand;
import app.protocol.receive.ReceiveDataInfo;
import app.protocol.types.CardType;
import app.protocol.types.CipherMode;
import app.protocol.types.ProtocolAction;
import app.protocol.types.ResultCode;
import app.util.CommonUtils;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.livedata.ObservableBleManager;

/**
 * OBU 蓝牙管理器 - 负责与 OBU 设备的蓝牙通信
 * 包括初始化、发送指令、接收响应等
 */
public class ObuBleManager extends ObservableBleManager {
    private static final String TAG = "ObuBleManager";

    /**
     * 描述符 UUID
     */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 协议相关
     */
    public ProtocolDevice protocolCodec = null;
    /**
     * Encodes batches (buildProtocol), splits replies per command (mergeFrames) and supplies the
     * version command; protocolCodec above packs payloads into frames and parses replies. Both are
     * null until assigned.
     */
    public ProtocolCodec protocolEncoder = null;
    /**
     * Read only in the 1102 handler. expectResponse makes a reply that starts with B3 or B7 take
     * its status from its last four hex characters. expectSegmented makes hex characters 2 to 4 a
     * status that must parse as BLE_SUCCESS.
     */
    public boolean expectResponse = false;
    public boolean expectSegmented = false;
    /**
     * Chosen by ObuGattAdapter when the service is discovered and nulled on disconnect; every
     * frame goes to writeCharacteristic.
     */
    public BluetoothGattCharacteristic writeCharacteristic = null;
    public BluetoothGattCharacteristic notifyCharacteristic = null;
    public BluetoothGattDescriptor descriptor = null;

    /**
     * 状态
     */
    public final MutableLiveData<BluetoothStatus> statusLiveData = new MutableLiveData<>();


    /**
     * Raw frames of the reply being received. readCallback appends to it, 1102 passes the whole
     * list to parseResponse, and it is cleared before each payload is sent.
     */
    public List<byte[]> receivedData = new ArrayList<>();
    /**
     * resultCallback gets one ReceiveDataInfo per parsed reply. completeCallback gets SUCCESS when
     * all batches are sent, or FAIL on empty input, failed encoding, timeout or write failure.
     */
    public ReceiveDataListener resultCallback;
    public ProtocolResultListener completeCallback;
    /**
     * packetBatches holds batches of at most ten commands still to encode; pendingPackets holds
     * frames of the current payload still to write. clearQueue empties and nulls both.
     */
    public LinkedBlockingQueue<List<PbocCommand>> packetBatches;
    public LinkedBlockingQueue<byte[]> pendingPackets;


    /**
     * 标志位
     */
    public boolean readPending = true;
    /**
     * Reply parser state for readCallback. readPending marks that the next frame starts a reply,
     * packageMode that the reply arrives in numbered packages, and packageRead that the next frame
     * starts a package; resetState restores the defaults.
     */
    public boolean packageMode = false;
    public boolean packageRead = false;
    /**
     * Set from buildCommand's successState in the extra-operations path; when true, clearQueue
     * sends the version command once the queues are empty.
     */
    public boolean pendingBatch = false;

    /**
     * 其他
     */
    public int receivedLength = 0;
    /**
     * Byte counts for the current reply or package. receivedLength sums frame lengths and
     * expectedLength comes from the header frame; packageIndex is the package number, and 0 ends a
     * packaged reply.
     */
    public int expectedLength = 0;
    public int packageIndex = 0;
    /**
     * Kept from startCommands so that sendNext encodes later batches with the same card type and
     * cipher mode.
     */
    public CardType batchCommand;
    public CipherMode cipherMode;
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this manager; sending the next frame, parsing and timeouts all run on that
     * thread.
     */
    public ObuHandler handler = new ObuHandler();

    public ObuBleManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Moves the send pipeline forward one step. It writes the next frame; if there are no frames
     * left it encodes the next batch, and if no batches are left it calls clearQueue. It runs
     * again from 1101 after each write report, so frames go out one at a time, and it does nothing
     * while pendingPackets is null.
     */
    public final void sendNext() {
        if (this.pendingPackets != null) {
            byte[] packet = this.pendingPackets.poll();
            if (packet != null) {
                // Restarts the 10-second timeout for each frame; if no write report arrives in
                // time, 1103 reports FAIL.
                this.handler.removeMessages(1103);
                this.handler.sendEmptyMessageDelayed(1103, 10000L);

                BluetoothDeviceCallback writeCallback = this.writeCallback;
                this.writeCharacteristic(this.writeCharacteristic, packet)
                        .with(writeCallback).done(writeCallback).fail(writeCallback).enqueue();
            } else if (this.packetBatches != null) {
                List<PbocCommand> batch = this.packetBatches.poll();
                if (batch != null) {
                    this.sendBatch(batch, this.batchCommand, this.cipherMode);
                } else {
                    this.clearQueue();
                }
            } else {
                this.clearQueue();
            }
        }
    }

    /**
     * Ends a run: it reports SUCCESS first, then cancels the timeout and drops both queues. In the
     * extra-operations path completeCallback has been nulled, so nothing is reported there.
     */
    public final void clearQueue() {
        LogUtil.i(TAG, "clearQueue");
        if (this.completeCallback != null) {
            this.completeCallback.onProtocolResult(ProtocolResultStatus.SUCCESS);
        }

        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(1103);
        }

        if (this.packetBatches != null) {
            this.packetBatches.clear();
            this.packetBatches = null;
        }

        if (this.pendingPackets != null) {
            this.pendingPackets.clear();
            this.pendingPackets = null;
        }

        // Only the first frame of the packed version command is written. InitDeviceCallback sets
        // INIT_DEVICE_ING before the write, so the 1102 handler reads the reply as the device's
        // packet size.
        if (this.pendingBatch) {
            this.pendingBatch = false;
            LogUtil.i(TAG, CommonUtils.newBuilderWith("发送的指令:").append(this.protocolEncoder.getVersion()).toString());
            this.resetState();
            this.receivedData.clear();

            ProtocolResult packed = this.protocolCodec.packFrames(BoxCommandUtil.hexToBytes(this.protocolEncoder.getVersion()));
            NoopCallback noop = NoopCallback.INSTANCE;
            this.writeCharacteristic(this.writeCharacteristic, packed.sendProtocolData.poll())
                    .before(new InitDeviceCallback(this)).done(noop).fail(new InitFailCallback(this)).enqueue();
        }
    }

    /**
     * Stores the flags and callbacks, splits commands into batches of ten and sends the first;
     * sendNext sends the rest as each payload finishes.
     */
    public void startCommands(boolean expectResponse, boolean expectSegmented, @NonNull List<PbocCommand> commands, CardType batchCommand, CipherMode cipherMode,
                             ReceiveDataListener resultCallback, ProtocolResultListener completeCallback) {
        this.expectResponse = expectResponse;
        this.expectSegmented = expectSegmented;
        this.resultCallback = resultCallback;
        this.completeCallback = completeCallback;

        final int batchSize = 10;
        final int total = commands.size();
        // Ceiling division. For 23 commands, 23 / 10 = 2 and 2 * 10 = 20 < 23, so there are 3
        // batches of 10, 10 and 3.
        int batchCount = total / batchSize;
        if (batchCount * batchSize < total) {
            batchCount++;
        }

        // 队列容量至少为 1，空指令列表走下方的失败回调
        this.packetBatches = new LinkedBlockingQueue<>(Math.max(batchCount, 1));

        this.batchCommand = batchCommand;
        this.cipherMode = cipherMode;

        for (int start = 0; start < total; start += batchSize) {
            // subList returns views backed by commands, so the caller must not change that list
            // while the run is in progress.
            List<PbocCommand> batch = commands.size() - start >= batchSize
                    ? commands.subList(start, start + batchSize)
                    : commands.subList(start, commands.size());
            this.packetBatches.add(batch);
        }

        // An empty command list leaves the queue empty, so this poll returns null and the run
        // fails at once.
        List<PbocCommand> firstBatch = this.packetBatches.poll();
        if (firstBatch != null) {
            this.sendBatch(firstBatch, batchCommand, cipherMode);
        } else {
            this.completeCallback.onProtocolResult(ProtocolResultStatus.FAIL);
        }
    }

    /**
     * protocolEncoder splits a hex reply into per-command replies, and each non-null reply is
     * copied onto the command at the same index. The list passed in is changed and returned;
     * merged must hold at least commands.size() entries.
     */
    public List<PbocCommand> mergeResults(String hexResult, List<PbocCommand> commands) {
        List<PbocCommand> merged = this.protocolEncoder.mergeFrames(hexResult, commands);
        for (int i = 0; i < commands.size(); i++) {
            if (merged.get(i).reply != null) {
                commands.get(i).reply = merged.get(i).reply;
            }
        }
        return commands;
    }

    /**
     * An empty encoding fails the run; otherwise the hex is turned into bytes and framed by
     * sendCommand.
     */
    public final void sendBatch(@NonNull List<PbocCommand> commands, CardType batchCommand, CipherMode cipherMode) {
        String hexPayload = this.protocolEncoder.buildProtocol(commands, batchCommand, cipherMode);
        if (TextUtils.isEmpty(hexPayload)) {
            this.completeCallback.onProtocolResult(ProtocolResultStatus.FAIL);
        } else {
            byte[] bytes = BoxCommandUtil.hexToBytes(hexPayload);
            this.sendCommand(bytes);
        }
    }

    /**
     * Clears parser state and old frames, then has protocolCodec split the payload into frames and
     * starts writing them. Any packing status other than PROTOCOL_CODE_SUCCESS fails the run
     * without a write.
     */
    public final void sendCommand(byte[] payload) {
        LogUtil.i(TAG, CommonUtils.newBuilderWith("发送的指令:").append(BoxCommandUtil.toHex(payload).toUpperCase()).toString());
        this.resetState();
        this.receivedData.clear();

        ProtocolResult packed = this.protocolCodec.packFrames(payload);
        if (packed.operatorStatus.equals(ResultCode.PROTOCOL_CODE_SUCCESS)) {
            this.pendingPackets = packed.sendProtocolData;
            this.sendNext();
        } else {
            this.completeCallback.onProtocolResult(ProtocolResultStatus.FAIL);
        }
    }


    /**
     * Puts the reply parser back to waiting for a new reply. receivedData is left alone, so
     * callers clear it themselves.
     */
    public final void resetState() {
        this.readPending = true;
        this.packageMode = false;
        this.packageRead = false;
        this.receivedLength = 0;
        this.expectedLength = 0;
        this.packageIndex = 0;
    }

    /**
     * GATT 客户端回调
     */
    public class ObuGattAdapter extends BleManager.BleManagerGattCallback {
        /** The box's service offers one characteristic to write frames to and one that notifies or indicates the replies. */
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // Takes the first service that has both a writable characteristic and a notifying or
            // indicating one, using the first match of each kind; one characteristic with both
            // properties can fill both roles.
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic w = null, n = null;
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (w == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) w = c;
                    if (n == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) n = c;
                }
                if (w != null && n != null) {
                    writeCharacteristic = w;
                    notifyCharacteristic = n;
                    break;
                }
            }
            // Looks up the standard 0x2902 client characteristic configuration descriptor on the
            // notifying characteristic; the result is null if it has none.
            if (notifyCharacteristic != null) descriptor = notifyCharacteristic.getDescriptor(DESCRIPTOR_UUID);
            return writeCharacteristic != null && notifyCharacteristic != null;
        }

        /** Replies arrive on the notify characteristic and go to readCallback. */
        @Override
        protected void initialize() {
            setNotificationCallback(notifyCharacteristic).with(readCallback);
            // Uses indications when the characteristic supports them and notifications otherwise.
            if ((notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) enableIndications(notifyCharacteristic).enqueue();
            else enableNotifications(notifyCharacteristic).enqueue();
        }

        @Override
        protected void onDeviceDisconnected() {
            // Drops the characteristics and the reply parser state; queues, callbacks and
            // receivedData are kept.
            writeCharacteristic = null;
            notifyCharacteristic = null;
            descriptor = null;
            resetState();
        }
    }

    @NonNull
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        // Each call returns a new adapter that works on this manager's fields.
        return new ObuGattAdapter();
    }

    /**
     * 写入回调
     */
    public final BluetoothDeviceCallback writeCallback = new BluetoothDeviceCallback() {
        // Attached to every frame write in sendNext. It logs the bytes written and posts 1101, so
        // the next frame is written from the handler thread.
        public void onDeviceChanged(@NonNull BluetoothDevice device, @NonNull Data received) {
            LogUtil.i(TAG, CommonUtils.newBuilderWith("writeCallback:").append(BoxCommandUtil.toHex(received.getValue()).toUpperCase()).toString());
            handler.sendEmptyMessage(1101);
        }

        @Override
        public void onRequestFailed(@NonNull BluetoothDevice device, int error) {
            LogUtil.i(TAG, "onRequestFailed");
            // Removes every queued message, including the pending timeout, so the failure is
            // reported once by 1104 and 1103 does not fire later.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1104);
        }

        @Override
        public void onRequestCompleted(@NonNull BluetoothDevice device) {
        }
    };

    /**
     * 读取回调
     */
    public final BluetoothCallback readCallback = new BluetoothCallback() {
        // The first frame of a reply gives expectedLength from hex characters 4 to 8. If that
        // frame has more than 30 hex characters and 33 at position 24, the low seven bits of
        // characters 28 to 30 give a package number, and a non-zero number switches to package
        // mode.
        public void onDeviceChanged(@NonNull BluetoothDevice device, @NonNull Data received) {
            String hex;
            if (readPending) {
                LogUtil.i(TAG, "readCallback-start");
                readPending = false;
                receivedLength = 0;
                expectedLength = 0;

                hex = BoxCommandUtil.toHex(received.getValue());
                expectedLength = CommonUtils.parseRadixSubstring(hex, 4, 8, 16);
                if (hex.length() > 30 && hex.startsWith("33", 24)) {
                    packageIndex = CommonUtils.parseRadixSubstring(hex, 28, 30, 16) & 0x7F;
                    if (packageIndex != 0) {
                        packageMode = true;
                        packageRead = true;
                    }
                }
            }

            // In package mode each package restarts the count with its own length and number. The
            // first frame also passes through here, so it is read both as the reply start and as
            // the first package header.
            if (packageRead) {
                packageRead = false;
                receivedLength = 0;
                expectedLength = 0;
                hex = BoxCommandUtil.toHex(received.getValue());
                expectedLength = CommonUtils.parseRadixSubstring(hex, 4, 8, 16);
                if (hex.length() > 30) {
                    packageIndex = CommonUtils.parseRadixSubstring(hex, 28, 30, 16) & 0x7F;
                }

                LogUtil.i(TAG, CommonUtils.newBuilderWith("currentPackageIndex:").append(packageIndex).toString());
            }

            LogUtil.i(TAG, CommonUtils.newBuilderWith("readCallback:").append(BoxCommandUtil.toHex(received.getValue()).toUpperCase()).toString());
            receivedData.add(received.getValue());
            receivedLength += received.getValue().length;

            // Example: with expectedLength 40 and 20-byte frames, the second frame completes the
            // count. In package mode packageRead is then set, so the next frame is read as a new
            // header.
            if (receivedLength >= expectedLength) {
                if (packageMode) {
                    packageRead = true;
                }

                // The reply is finished outside package mode, or when the package just completed
                // is number 0. resetState re-arms readPending, and 1102 is posted in place of any
                // queued parse.
                if (!packageMode || packageIndex == 0) {
                    resetState();
                    LogUtil.i(TAG, "readCallback-end");
                    handler.removeMessages(1102);
                    handler.sendEmptyMessageDelayed(1102, 0L);
                }
            }

        }
    };

    /**
     * 内部 Handler：1101 发送下一包，1102 解析接收数据，1103 发送超时，1104 请求失败
     */
    public class ObuHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1101:
                    sendNext();
                    break;
                // Empty data or a PROTOCOL_CODE_FAIL parse gives resultCallback a FAIL.
                // RECEIVE_PROTOCOL is a finished reply. SEND_PROTOCOL means the codec wants more
                // frames written, which replace pendingPackets; any other type is only logged.
                case 1102:
                    label261:
                    if (receivedData.size() == 0) {
                        LogUtil.i(TAG, "接收数据为空");
                        if (resultCallback != null) {
                            resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.FAIL, null));
                        }
                        break;
                    } else {
                        ProtocolResult parsed = protocolCodec.parseResponse(receivedData);
                        if (parsed.operatorStatus.equals(ResultCode.PROTOCOL_CODE_FAIL)) {
                            LogUtil.i(TAG, "协议编码失败");
                            if (resultCallback != null) {
                                resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.FAIL, null));
                            }
                            break;
                        } else if (parsed.operatorType.equals(ProtocolAction.RECEIVE_PROTOCOL)) {
                            LogUtil.i(TAG, "接收数据完成");
                            // During initialization the reply carries the packet size instead of
                            // command data, so resultCallback is not called and break label261
                            // leaves the case.
                            if (Objects.equals(statusLiveData.getValue(), BluetoothStatus.INIT_DEVICE_ING)) {
                                // Hex characters 6 to 10 are split into two-character pairs and
                                // joined in reverse order. For example, 1400 becomes 14 and 00,
                                // then 0014, which parses to 20; subtracting 5 sets the shared
                                // static PROTOCOL_CODE to 15.
                                String[] parts = parsed.receiveProtocolData.substring(6, 10).replaceAll("(.{2})", "$1 ").split(" ");
                                StringBuilder builder = new StringBuilder();
                                int i = parts.length;

                                while(true) {
                                    --i;
                                    if (i < 0) {
                                        ProtocolConstants.PROTOCOL_CODE = Integer.parseInt(builder.toString(), 16);
                                        LogUtil.i(TAG, CommonUtils.newBuilderWith("整个蓝牙厂商分包大小:").append(ProtocolConstants.PROTOCOL_CODE).toString());
                                        ProtocolConstants.PROTOCOL_CODE -= 5;
                                        LogUtil.i(TAG, CommonUtils.newBuilderWith("数据分包大小:").append(ProtocolConstants.PROTOCOL_CODE).toString());
                                        statusLiveData.postValue(BluetoothStatus.INIT_DEVICE_DONE);
                                        break label261;
                                    }

                                    builder.append(parts[i]);
                                }
                            }

                            // The codec asks for a follow-up command. completeCallback is dropped,
                            // so the clearQueue that ends those frames reports nothing, and
                            // pendingBatch decides whether it then sends the version command.
                            if (parsed.extraOperation.requestExtraOperations) {
                                resetState();
                                receivedData.clear();
                                completeCallback = null;
                                ProtocolResult next = protocolCodec.buildCommand(parsed.extraOperation.extraOperationsType);
                                pendingBatch = next.successState;
                                pendingPackets = next.sendProtocolData;
                                sendNext();
                                break;
                            }

                            if (resultCallback != null) {
                                boolean expectResp = expectResponse;
                                boolean expectSeg = expectSegmented;
                                String data = parsed.receiveProtocolData;
                                String errorCode;

                                // Data of fewer than four hex characters is reported as FAIL. With
                                // expectSegmented, characters 2 to 4 are a status, and any value
                                // other than BLE_SUCCESS is reported as it is. With
                                // expectResponse, a reply starting with B3 or B7 takes its status
                                // from its last four characters; every other reply is SUCCESS.
                                if (!TextUtils.isEmpty(data) && data.length() >= 4) {
                                    if (expectSeg) {
                                        errorCode = data.substring(2, 4);
                                        if (!ProtocolResultStatus.parseStatus(errorCode).equals(ProtocolResultStatus.BLE_SUCCESS)) {
                                            resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.parseStatus(errorCode), data));
                                            break;
                                        }
                                    } else {
                                        LogUtil.i("CommandUtil", "不判断厂商协议是返回第二个字节为00");
                                    }

                                    if (expectResp && (data.startsWith("B3") || data.startsWith("B7"))) {
                                        errorCode = data.substring(data.length() - 4);
                                        resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.parseStatus(errorCode), data));
                                    } else {
                                        LogUtil.i("CommandUtil", "不判断返回是否9000结尾");
                                        resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.SUCCESS, data));
                                    }
                                    break;
                                } else {
                                    LogUtil.e("CommandUtil", "返回数据为空");
                                    resultCallback.onReceiveData(new ReceiveDataInfo(ProtocolResultStatus.FAIL, data));
                                }
                                break;
                            } else {
                                break;
                            }
                        } else {
                            if (parsed.operatorType.equals(ProtocolAction.SEND_PROTOCOL)) {
                                LogUtil.i(TAG, "发送数据");
                                pendingPackets = parsed.sendProtocolData;
                                sendNext();
                            } else {
                                LogUtil.i(TAG, "额外操作");
                            }
                        }
                    }
                    break;
                case 1103:
                case 1104:
                    // A timeout or a write failure ends the run as FAIL and empties
                    // pendingPackets; packetBatches and both callbacks are kept.
                    if (completeCallback != null) {
                        completeCallback.onProtocolResult(ProtocolResultStatus.FAIL);
                    }

                    if (pendingPackets != null) {
                        pendingPackets.clear();
                    }
            }

        }
    }

}
