/*
 * Kinds of protocol step recorded on a ProtocolResult; each has a Chinese label that toString
 * returns.
 */
package app.protocol.types;

public enum ProtocolAction {
    SEND_PROTOCOL("发送协议"),
    RECEIVE_PROTOCOL("接收协议"),
    EXTRA_ACTION("额外操作");
    public final String label;

    ProtocolAction(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
