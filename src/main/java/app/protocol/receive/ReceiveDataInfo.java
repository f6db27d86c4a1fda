/*
 * Pairs a ProtocolResultStatus with a received data string for ReceiveDataListener; both fields
 * stay public and can be changed after construction.
 */
package app.protocol.receive;

import app.bluetooth.status.ProtocolResultStatus;

public class ReceiveDataInfo {
    public ProtocolResultStatus protocolResultStatus;
    //收到的信息
    public String data;

    /**
     * Stores both arguments as given, with no null checks.
     */
    public ReceiveDataInfo(ProtocolResultStatus protocolResultStatus, String data) {
        this.protocolResultStatus = protocolResultStatus;
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReceiveDataInfo{");
        sb.append("protocolResultStatus=").append(protocolResultStatus);
        sb.append(", data='").append(data).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
