package app.device.proto;

/**
 * Frame header fields; length counts the whole packet, including the 8 header bytes.
 */
public class ProtocolHeader {
    //帧头  0xFE
    public byte startByte;
    //通信协议版本号
    public byte protocolVersion;
    //长度 当前包总长度
    public int length;
    //命令字
    public int command;
    //序号
    public int sequence;
}
