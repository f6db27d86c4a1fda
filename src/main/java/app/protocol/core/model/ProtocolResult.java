/*
 * Collects the outcome of one protocol exchange in public, mutable fields: a status code, an
 * action, a queue of byte arrays to write, the received text, a success flag and an
 * extra-operation marker. The success flag starts false and the marker starts as (false, 0)
 * whichever constructor is used. The no-argument constructor leaves status, action, queue and
 * received text null until a caller sets them.
 */
package app.protocol.core.model;

import app.protocol.types.ProtocolAction;
import app.protocol.types.ResultCode;

import java.util.concurrent.LinkedBlockingQueue;

public class ProtocolResult {

/**
 * Sets only status and action, so successState stays false until a caller sets it after the
 * exchange.
 */
public ProtocolResult(ResultCode operatorStatus, ProtocolAction operatorType) {
    this.operatorStatus = operatorStatus;
    this.operatorType = operatorType;
}

    public ProtocolResult() {

    }

    public ResultCode operatorStatus;
    /** 操作类型 */
    public ProtocolAction operatorType;

    /** 写入协议 */
    public LinkedBlockingQueue<byte[]> sendProtocolData;
    /** 接收到的数据 */
    public String receiveProtocolData;

    /** 通信是否成功 */
    public boolean successState = false;

    /** 额外操作 */
    public ExtraOperation extraOperation = new ExtraOperation(false, 0);

    @Override
    public String toString() {
        // The queue prints through its own toString, so each byte array shows as an array
        // reference rather than its bytes.
        return "ProtocolResult{" +
                "operatorStatus=" + operatorStatus +
                ", operatorType=" + operatorType +
                ", sendProtocolData=" + sendProtocolData +
                ", receiveProtocolData='" + receiveProtocolData + '\'' +
                ", successState=" + successState +
                ", extraOperation=" + extraOperation +
                '}';
    }
}
