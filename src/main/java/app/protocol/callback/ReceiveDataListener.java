/*
 * Listener handed a ReceiveDataInfo holding a result status and data.
 */
package app.protocol.callback;

import app.protocol.receive.ReceiveDataInfo;

public interface ReceiveDataListener {
    void onReceiveData(ReceiveDataInfo receiveDataInfo);
}
