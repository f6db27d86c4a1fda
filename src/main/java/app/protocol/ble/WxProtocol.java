/*
 * Implements the device protocol for the FEE7 BLE service: it answers two handshake requests,
 * wraps outgoing data and unpacks notifications. splitPackets gives every outgoing message an
 * 8-byte header (0xFE, version 1, total length, command, sequence) and cuts it into writes of at
 * most 20 bytes, which are returned as a queue in a ProtocolResult. buildCommand answers requests
 * 10001 and 10003 with replies 20001 and 20003. packFrames cuts data into checksummed 0x33 frames
 * and sends each one as a 30001 push. parseResponse reassembles received packets, reads the same
 * header and extracts payloads. frameHeader and receiveOffset are instance state shared by all of
 * these, so calls on one instance affect each other's command and sequence.
 */
package app.protocol.ble;

import android.text.TextUtils;

import app.ble.viewmodel.BoxCommandUtil;

import app.device.proto.DeviceProto;
import app.device.proto.ProtocolHeader;

import app.protocol.api.ProtocolDevice;
import app.protocol.core.ProtocolConstants;
import app.protocol.core.model.ExtraOperation;
import app.protocol.core.model.ProtocolResult;
import app.protocol.types.ProtocolAction;
import app.protocol.types.ResultCode;

import b.o.c.w;
import b.o.c.o;

import com.privevia.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 微信协议
 */
public class WxProtocol implements ProtocolDevice {

    /**
     * Service FEE7, with writes on FEC7 and notifications from FEC8.
     */
    public static UUID serviceUuid = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
    public static UUID writeUuid = UUID.fromString("0000FEC7-0000-1000-8000-00805F9B34FB");
    public static UUID notifyUuid = UUID.fromString("0000FEC8-0000-1000-8000-00805F9B34FB");
    /**
     * Shared by sending and receiving. buildCommand and packFrames set command before splitPackets
     * stamps it. parseResponse overwrites every field from received bytes, so the next
     * buildCommand reply carries the last received sequence plus one.
     */
    public ProtocolHeader frameHeader = new ProtocolHeader(); // 当前帧头结构
    //蓝牙数据接收偏移量
    public int receiveOffset = 0;

    @Override
    public UUID getWriteUuid() {
        return writeUuid;
    }

    @Override
    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    @Override
    public UUID getServiceUuid() {
        return serviceUuid;
    }

    /**
     * Answers only requests 10001 and 10003. Any other command returns the initial FAIL result
     * tagged EXTRA_ACTION, with no queued data.
     */
    @Override
    public ProtocolResult buildCommand(int command) {
        //操作类型
        ProtocolAction operatorType = ProtocolAction.SEND_PROTOCOL;
        //操作状态
        ResultCode operatorStatus = ResultCode.PROTOCOL_CODE_FAIL;
        ProtocolResult protocolResult = new ProtocolResult(ResultCode.PROTOCOL_CODE_FAIL, ProtocolAction.EXTRA_ACTION);
        //发送蓝牙数据
        switch (command) {
            //请求认证
            case 10001:
                LogUtil.i("WxProtocol", "ECI_req_auth_VALUE");
                DeviceProto.AuthResponse.Builder authResponse = new DeviceProto.AuthResponse.Builder();
                DeviceProto.BaseResponse.Builder baseResponse = new DeviceProto.BaseResponse.Builder();
                //响应码  0
                baseResponse.setErrorCode(0);
                //响应信息
                baseResponse.setErrorMessage("OK");
                //Aes会话密钥，这里为空
                b.o.c.c aesSessionKey = b.o.c.c.a("".getBytes());
                // Each field assigned by hand is paired with a bitField0_ bit: 2 with the session
                // key here, 1 with the base response below.
                authResponse.bitField0_ |= 2;
                authResponse.aesSessionKey = aesSessionKey;
                authResponse.E();
                //基础响应
                w<DeviceProto.BaseResponse, DeviceProto.BaseResponse.Builder, ?> authBaseBuilder = authResponse.baseResponseBuilder;
                // When there is no nested builder, the built base response is stored directly;
                // otherwise it is passed to that builder.
                if (authBaseBuilder == null) {
                    authResponse.baseResponse = baseResponse.build();
                    authResponse.E();
                } else {
                    authBaseBuilder.e(baseResponse.build());
                }
                authResponse.bitField0_ |= 1;
                //转换为字节数组
                byte[] sendAuthData = authResponse.build().j();
                // The reply command must be set before splitPackets, which copies
                // frameHeader.command into header bytes 4-5.
                frameHeader.command = 20001;
                //拆包
                List<byte[]> packets = splitPackets(sendAuthData);
                // Capacity equals the packet count, so every offer succeeds and the queue keeps
                // the packets in send order.
                LinkedBlockingQueue<byte[]> sendProtocolData = new LinkedBlockingQueue<>(packets.size());
                for (int i = 0; i < packets.size(); i++) {
                    sendProtocolData.offer(packets.get(i));
                }
                LogUtil.i("WxProtocol", "发送微信协议认证指令");
                operatorStatus = ResultCode.PROTOCOL_CODE_SUCCESS;
                protocolResult.operatorStatus = operatorStatus;
                protocolResult.operatorType = operatorType;
                protocolResult.sendProtocolData = sendProtocolData;
                break;
            //协议初始化
            case 10003:
                LogUtil.i("WxProtocol", "ECI_req_init_VALUE");
                DeviceProto.InitResponse.Builder initResponse = new DeviceProto.InitResponse.Builder();
                DeviceProto.BaseResponse.Builder BaseResponse = new DeviceProto.BaseResponse.Builder();
                //响应码  0
                BaseResponse.setErrorCode(0);
                //响应信息
                BaseResponse.setErrorMessage("OK");
                //基础响应
                w<DeviceProto.BaseResponse, DeviceProto.BaseResponse.Builder, ?> initBaseBuilder = initResponse.baseResponseBuilder;
                if (initBaseBuilder == null) {
                    initResponse.baseResponse = BaseResponse.build();
                    initResponse.E();
                } else {
                    initBaseBuilder.e(BaseResponse.build());
                }
                // Bits 1 and 2 go with the base response and the challenge answer; bits 4 and 8
                // below go with the init scene and the sync duration, each set beside its
                // assignment.
                initResponse.bitField0_ |= 1 | 2;
                //挑战随机数  小端模式uint32
                initResponse.challengeAnswer = 0;
                initResponse.E();
                initResponse.bitField0_ |= 4;
                //初始化场景, 小端模式uint32
                initResponse.initScene = 0;
                initResponse.E();
                initResponse.bitField0_ |= 8;
                //时间同步  小端模式uint32
                initResponse.autoSyncMaxDurationSecond = 0;
                initResponse.E();
                //转换为字节数组
                byte[] initByte = initResponse.build().j();
                // Reply command 20003; the same split-and-queue steps as in the auth reply follow.
                frameHeader.command = 20003;
                //拆包
                List<byte[]> initpackets = splitPackets(initByte);
                LinkedBlockingQueue<byte[]> initqueue = new LinkedBlockingQueue<>(initpackets.size());
                for (int i = 0; i < initpackets.size(); i++) {
                    initqueue.offer(initpackets.get(i));
                }
                LogUtil.i("WxProtocol", "发送微信协议初始化指令");
                operatorStatus = ResultCode.PROTOCOL_CODE_SUCCESS;
                protocolResult.operatorStatus = operatorStatus;
                protocolResult.operatorType = operatorType;
                protocolResult.sendProtocolData = initqueue;
                // Only the init reply sets handshakeFinished; the auth reply leaves it at its
                // default.
                protocolResult.handshakeFinished = true;
                break;
            default:
                break;
        }
        return protocolResult;
    }


    /**
     * Packets are appended to mData at receiveOffset. Once 8 bytes are held, the header is read. A
     * frame is decoded when the received bytes reach its header length (which must be above 8) or
     * when the batch runs out. Decoded frames are joined into one hex string.
     */
    @Override
    public ProtocolResult parseResponse(List<byte[]> packets) {
        //操作类型
        ProtocolAction operatorType = ProtocolAction.RECEIVE_PROTOCOL;
        // The byte 0xFE promotes to the int -2, which is 0xFFFFFFFE, so the check below accepts
        // only batches whose first byte is 0xFE. Null, empty or otherwise headed batches fail as
        // RECEIVE_PROTOCOL.
        ProtocolResult protocolResult = new ProtocolResult();
        //判断协议头 不是异常的协议头数据
        if (packets == null || packets.isEmpty() || packets.get(0) == null || packets.get(0).length == 0
                || packets.get(0)[0] != 0xFFFFFFFE) {
            //不解析
            return new ProtocolResult(ResultCode.PROTOCOL_CODE_FAIL, operatorType);
        } else {
            //decode 数据 ，最终数据
            StringBuilder decode = new StringBuilder();
            //接收缓冲
            byte[] mData = null;
            //是否是最后一包
            boolean isLastPacket = false;
            //从头开始接收
            receiveOffset = 0;
            // mData always holds exactly the bytes copied so far. It starts at the first packet's
            // size and grows by each next packet's size, or is resized after a decoded or dropped
            // frame, so its length equals receiveOffset at the header check.
            for (int i = 0; i < packets.size(); i++) {
                //是第一包    长度只能是包长
                if (i == 0) {
                    int len = packets.get(i).length;
                    // The first packet sizes the buffer; at the end of each pass it is grown or
                    // replaced for the next packet.
                    mData = new byte[len];
                }
                //判断是否是最后一包
                if (i == packets.size() - 1) {
                    isLastPacket = true;
                }
                byte[] oneData = packets.get(i);
                //拼接数据   从当前接收偏移量开始写入 oneData本次data长度
                System.arraycopy(oneData, 0, mData, receiveOffset, oneData.length);
                //加偏移量
                receiveOffset += oneData.length;
                String thisDecode = "";
                // The header is read again on every pass once 8 bytes are held, so frameHeader
                // always describes the frame being assembled. Length is bytes 2-3 big-endian: for
                // example, 00 26 gives 38.
                boolean hasHeader = mData.length >= 8;
                if (hasHeader) {
                    //解析头
                    frameHeader.startByte = mData[0];
                    frameHeader.protocolVersion = mData[1];
                    //长度
                    frameHeader.length = ((mData[2] & 0xFF) << 8) | (mData[3] & 0xFF);
                    // Both bytes are masked to unsigned, so the length read here is not negative.
                    //命令字
                    frameHeader.command = (mData[4] << 8) | mData[5];
                    //序号
                    frameHeader.sequence = (mData[6] << 8) | mData[7];
                }
                //最后一包 或者已接收数据达到包长度
                if (hasHeader && ((receiveOffset >= frameHeader.length && frameHeader.length > 8) || isLastPacket)) {
                    //所有微信协议数据
                    String data = BoxCommandUtil.toHex(mData).toUpperCase();
                    // The hex has two characters per byte, so a frame of length L needs 2L
                    // characters, and its 8-byte header takes the first 16.
                    LogUtil.i("WxProtocol", "源数据：" + data);
                    //截取微信协议原始数据  直接获取长度
                    if (data.length() < frameHeader.length * 2) {
                        //长度不足
                        thisDecode = "";
                    } else {
                        LogUtil.i("WxProtocol", "微信协议数据:" + data.substring(0, frameHeader.length * 2));
                        //初始化/  认证 返回不需要解析，保留原始数据
                        String returnData = data;
                        // Requests 10001 and 10003 are returned as the full hex of the held bytes;
                        // every other command is unwrapped below.
                        if (frameHeader.command != 10001 && frameHeader.command != 10003) {
                            // substring(16) skips the 8-byte header and takes all the remaining
                            // held bytes as the DataRequest body.
                            try {
                                //获取data数据
                                byte[] thisData = BoxCommandUtil.hexToBytes(data.substring(16));
                                DeviceProto.DataRequest.Builder builder = new DeviceProto.DataRequest.Builder();
                                builder.s(thisData);
                                DeviceProto.DataRequest dataRequest = builder.I();
                                // An uninitialized message is rethrown as o, which lands in the
                                // same catch as the length checks below.
                                if (!dataRequest.isInitialized()) {
                                    RuntimeException exception = b.o.c.a.a_2.v(dataRequest);
                                    throw new o(exception.getMessage());
                                }
                                //响应数据
                                byte[] bytes = dataRequest.data.a;
                                //拷贝到一个新的数组中
                                byte[] newArray = new byte[bytes.length];
                                System.arraycopy(bytes, 0, newArray, 0, bytes.length);
                                //转换为字符串
                                String byteStr = BoxCommandUtil.toHex(newArray);
                                LogUtil.i("协议解析数据：" + byteStr);
                                // The payload must hold at least 4 bytes. Byte 3 is the data
                                // length and data starts at byte 4, the same positions packFrames
                                // writes in its frames.
                                if (byteStr.length() < 8) {
                                    throw new o("数据长度不足");
                                }
                                // For example, payload 33 01 80 02 AB CD 7F gives hex
                                // 33018002ABCD7F. The length byte 02 gives cmdLen 4 hex
                                // characters, so returnData is ABCD.
                                int cmdLen = Integer.valueOf(byteStr.substring(6, 8), 16) * 2;
                                LogUtil.i("WxProtocol", "length：" + cmdLen);
                                // Rejects a declared length that runs past the payload before
                                // substring is called.
                                if (8 + cmdLen > byteStr.length()) {
                                    throw new o("数据长度不足");
                                }
                                LogUtil.i("WxProtocol", "指令数据:" + byteStr.substring(8, 8 + cmdLen));
                                returnData = byteStr.substring(8, 8 + cmdLen);
                            } catch (o e) {
                                e.printStackTrace();
                                returnData = null;
                                // 丢弃无法解析的帧，下一包重新开始接收
                                receiveOffset = 0;
                                mData = new byte[0];
                            }
                        }
                        // With the offset reset, the next packet is written from index 0 of the
                        // fresh buffer sized below.
                        if (returnData != null) {
                            //清空偏移量
                            receiveOffset = 0;
                            thisDecode = returnData;
                        }
                    }
                }
                // After a decoded frame, the next packet starts a new buffer of its own size.
                // Otherwise the buffer grows by the next packet's size and keeps the earlier
                // bytes, so a frame spread over several 20-byte notifications is rebuilt.
                if (!TextUtils.isEmpty(thisDecode)) {
                    //还有下一包数据  mData 重新接收赋值
                    if (i + 1 < packets.size()) {
                        mData = new byte[packets.get(i + 1).length];
                    }
                    decode.append(thisDecode);
                } else {
                    //处理一半的数据，需要拼接下一包进来
                    if (i + 1 < packets.size()) {
                        byte[] backupArray = mData;
                        mData = new byte[backupArray.length + packets.get(i + 1).length];
                        System.arraycopy(backupArray, 0, mData, 0, backupArray.length);
                    }
                }
            }

            LogUtil.i("WxProtocol", "最终解析数据:" + decode.toString());
            // Status is success even when no frame decoded; receiveProtocolData is then empty.
            protocolResult.operatorStatus = ResultCode.PROTOCOL_CODE_SUCCESS;
            protocolResult.operatorType = operatorType;
            protocolResult.receiveProtocolData = decode.toString();
            // frameHeader holds the last header read in this batch, so only a batch ending in a
            // 10001 or 10003 frame gets an ExtraOperation. These are the two requests buildCommand
            // answers.
            if (frameHeader.command == 10001 || frameHeader.command == 10003) {
                protocolResult.extraOperation = new ExtraOperation(true, frameHeader.command);
            }
            return protocolResult;
        }
    }

    /**
     * Cuts up to 1200 bytes into frames of at most ProtocolConstants.PROTOCOL_CODE data bytes each
     * and wraps every frame in a DataPush message. The header-wrapped 20-byte pieces of all
     * messages are then queued in order. Empty input and input over 1200 bytes both return FAIL.
     */
    @Override
    public ProtocolResult packFrames(byte[] data) {
        ProtocolAction operatorType = ProtocolAction.SEND_PROTOCOL;
        List<byte[]> frames = null;
        //源数据转换
        if (data.length != 0 && data.length > 1200) {
            return new ProtocolResult(ResultCode.PROTOCOL_CODE_FAIL, operatorType);
        }
        //组成协议的帧
        if (data.length != 0 && data.length <= 1200) {//再分多包
            frames = new ArrayList();
            // This is ceiling division: with capacity N, N bytes give (N-1)/N+1 = 1 frame and N+1
            // bytes give 2.
            int frameCount = (data.length - 1) / ProtocolConstants.PROTOCOL_CODE + 1;//总包数
            int dataIndex = 0; // 数据存放位置
            int frameIndex = 1; // 数据包序
            int len; // 协议中数据字段长度
            int remainLength = data.length; // 待处理数据长度
            while (remainLength > 0) {
                // Every frame takes the full capacity except the last, which takes what remains.
                if (remainLength < ProtocolConstants.PROTOCOL_CODE) {//待处理的数据小于数据区最大容量
                    len = remainLength;
                } else {
                    len = ProtocolConstants.PROTOCOL_CODE; //协议数据区最大容量
                }
                remainLength -= len;
                //协议帧：4字节头 + 数据 + 1字节校验码
                byte[] cmd_content = new byte[len + 5];

                //头帧固定为0x33
                cmd_content[0] = 0x33;
                //版本号 01
                cmd_content[1] = 0x1;

                //设置多包发送，每包的序号，第一包设置多包标识
                if (frameIndex == 1) {
                    // Byte 2 counts the frames still to follow, with 0x80 added on the first
                    // frame; for three frames it reads 0x82, 0x01, 0x00.
                    cmd_content[2] = (byte) (0x80 | ((frameCount - frameIndex) & 0xFF));
                } else {
                    cmd_content[2] = (byte) ((frameCount - frameIndex) & 0xFF);
                }
                //设置数据长度（当前包的长度）
                cmd_content[3] = (byte) (len & 0xFF);
                //设置数据
                System.arraycopy(data, dataIndex, cmd_content, 4, len);
                dataIndex += len;

                //校验码
                byte checkCode = 0;
                // The XOR covers the version, count, length and data bytes, but not the 0x33 start
                // byte at index 0.
                for (int i = 1; i < len + 4; i++) {
                    checkCode ^= cmd_content[i];
                }
                //设置最后一个字节作为校验码
                cmd_content[len + 4] = checkCode;
                frames.add(cmd_content);
                frameIndex++;
            }
        }
        //压包 微信协议头
        List<List<byte[]>> sendData = new ArrayList<>();
        // frames stays null for empty input, which makes it fail here.
        if (frames == null || frames.size() < 1) {
            return new ProtocolResult(ResultCode.PROTOCOL_CODE_FAIL, operatorType);
        } else {
            //进行压包发送
            for (int i = 0; i < frames.size(); i++) {
                byte[] sendFrame = frames.get(i);
                //数据推送
                DeviceProto.DataPush.Builder builder = new DeviceProto.DataPush.Builder();
                DeviceProto.BasePush.Builder baseRequest = new DeviceProto.BasePush.Builder();
                w<DeviceProto.BasePush, DeviceProto.BasePush.Builder, ?> baseBuilder = builder.basePushBuilder;
                if (baseBuilder == null) {
                    builder.basePush = baseRequest.build();
                    builder.E();
                } else {
                    baseBuilder.e(baseRequest.build());
                }
                // Bits 1, 2 and 4 go with basePush, data and type, each set beside its assignment.
                builder.bitField0_ |= 1;
                //data
                b.o.c.c s = b.o.c.c.b(sendFrame, 0, sendFrame.length);
                builder.bitField0_ |= 2;
                builder.data = s;
                builder.E();
                //设置设备类型
                DeviceProto.DeviceType type = DeviceProto.DeviceType.forNumber(0);
                Objects.requireNonNull(type);
                builder.bitField0_ |= 4;
                builder.type = type;
                builder.E();
                byte[] bytes = builder.build().j();
                //设置命令字
                frameHeader.command = 30001;
                frameHeader.sequence = 0;
                //拆包
                sendData.add(splitPackets(bytes));
            }
            // Starting from the group count makes the capacity larger than the total number of
            // pieces, so no offer below is refused.
            int sendSize = sendData.size();
            for (int i = 0; i < sendData.size(); i++) {
                sendSize += sendData.get(i).size();
            }
            LinkedBlockingQueue<byte[]> sendProtocolData = new LinkedBlockingQueue<>(sendSize);
            for (int i = 0; i < sendData.size(); i++) {
                for (int j = 0; j < sendData.get(i).size(); j++) {
                    sendProtocolData.offer(sendData.get(i).get(j));
                }
            }
            ProtocolResult protocolResult = new ProtocolResult();
            protocolResult.operatorStatus = ResultCode.PROTOCOL_CODE_SUCCESS;
            protocolResult.operatorType = operatorType;
            protocolResult.sendProtocolData = sendProtocolData;
            return protocolResult;
        }
    }

    /**
     * Puts the 8-byte header in front of data and cuts the result into pieces of at most 20 bytes.
     * It resets the start byte and version, increments sequence and sets length; command must
     * already be set by the caller. For example, 30 data bytes give length 38, header bytes 2-3 of
     * 00 26, and pieces of 20 and 18 bytes.
     */
    public final List<byte[]> splitPackets(byte[] data) {
        frameHeader.startByte = (byte) 0xFE; // 帧头
        frameHeader.protocolVersion = 0x01; // 协议版本
        frameHeader.sequence++;  //序号
        List<byte[]> result = new ArrayList<>();
        // 计算总长度
        frameHeader.length = 8 + data.length;
        // 创建完整数据包数组
        byte[] fullPacket = new byte[frameHeader.length];
        // 填充头部
        fullPacket[0] = frameHeader.startByte;
        fullPacket[1] = frameHeader.protocolVersion;
        // Length, command and sequence are written big-endian, keeping only their low 16 bits.
        fullPacket[2] = (byte) ((frameHeader.length >> 8) & 0xFF);
        fullPacket[3] = (byte) (frameHeader.length & 0xFF);
        fullPacket[4] = (byte) ((frameHeader.command >> 8) & 0xFF);
        fullPacket[5] = (byte) (frameHeader.command & 0xFF);
        fullPacket[6] = (byte) ((frameHeader.sequence >> 8) & 0xFF);
        fullPacket[7] = (byte) (frameHeader.sequence & 0xFF);
        // 填充数据
        System.arraycopy(data, 0, fullPacket, 8, data.length);
        // 分片处理，每片最多20字节
        int offset = 0;
        int remaining = frameHeader.length;
        // Each piece is a new array. Because the header alone is 8 bytes, the list always has at
        // least one piece.
        while (remaining > 0) {
            int partialLength = Math.min(remaining, 20);
            byte[] partialPacket = new byte[partialLength];
            System.arraycopy(fullPacket, offset, partialPacket, 0, partialLength);
            offset += partialLength;
            remaining -= partialLength;
            result.add(partialPacket);
        }
        return result;
    }
}
