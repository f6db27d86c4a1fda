/*
 * Data callback that ignores the list it receives and sends the next command for the index it
 * stores. It writes the index as hex into a fixed command string. It then arms the shared BLE
 * manager for an expected, segmented reply handled by ObuVerifyReplyHandler with verify on. That
 * reply is chained to an ObuCardListCallback built with the same index and card info.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.obu.ble.ObuBleManager;
import app.protocol.card.CardInfoGuoBiao;

import java.util.List;

public final class ObuSendCommandHandler implements DataCallback {
    public final ObuBleViewModel viewModel;

    public final int index;

    public final CardInfoGuoBiao command;

    @Override
    public final void onData(List dataList) {
        ObuCardListCallback cardListCallback = new ObuCardListCallback(viewModel, index, command);
        String indexHex = BoxCommandUtil.toPaddedHex(index, 2);
        // Only the index field changes between calls; the rest of the command string is constant.
        String sendCommand = "AC01098007010500B2" + indexHex + "C400";
        byte[] bytes = BoxCommandUtil.hexToBytes(sendCommand);
        ObuBleManager bleManager = viewModel.bleManager;
        ObuVerifyReplyHandler verifyReplyHandler = new ObuVerifyReplyHandler(viewModel, true, cardListCallback);
        ObuCommandResultCallback completeCallback = new ObuCommandResultCallback(viewModel);
        // These four manager fields are set anew for every send, just before sendCommand,
        // replacing whatever an earlier command left in them.
        bleManager.expectResponse = true;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = verifyReplyHandler;
        bleManager.completeCallback = completeCallback;
        bleManager.sendCommand(bytes);
    }

    public ObuSendCommandHandler(ObuBleViewModel viewModel, int index, CardInfoGuoBiao command) {
        this.viewModel = viewModel;
        this.index = index;
        this.command = command;
    }
}
