/*
 * Listener that receives a ProtocolResultStatus through onProtocolResult.
 */
package app.protocol.callback;

import app.bluetooth.status.ProtocolResultStatus;

public interface ProtocolResultListener {
    void onProtocolResult(ProtocolResultStatus protocolResultStatus);
}
