/*
 * Handles one reply for a list-based command step. On a successful receive, the BLE manager merges
 * the reply data into the dataList given at construction, and the view model's checkResults, using
 * the verify flag, decides whether that list goes on to the DataCallback. A failed receive or a
 * failed check is posted to statusEvent instead, so the callback runs only when both pass. Each
 * branch writes a log line.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.obu.callback.DataCallback;
import app.protocol.receive.ReceiveDataInfo;
import app.protocol.callback.ReceiveDataListener;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

import java.util.List;

public final class ObuReplyHandler implements ReceiveDataListener {
    public final ObuBleViewModel viewModel;
    public final List dataList;

    public final boolean verify;
    public final DataCallback callback;

    @Override
    public final void onReceiveData(ReceiveDataInfo receiveDataInfo) {
        LogUtil.i("ObuBleViewModel", "返回指令结果1：" + receiveDataInfo.protocolResultStatus.text);
        // Only a SUCCESS receive status leads to the merge; any other status is posted unchanged
        // in the else branch.
        if (receiveDataInfo.protocolResultStatus.equals(ProtocolResultStatus.SUCCESS)) {
            // The same dataList object is handed to mergeResults, then to checkResults, then to
            // the callback.
            viewModel.bleManager.mergeResults(receiveDataInfo.data, dataList);
            ProtocolResultStatus status = viewModel.checkResults(verify, dataList);
            if (status.equals(ProtocolResultStatus.SUCCESS)) {
                callback.onData(dataList);
            } else {
                // When the check fails, the status posted is the value returned by checkResults.
                LogUtil.i("ObuBleViewModel", ("返回指令结果2：" + receiveDataInfo.protocolResultStatus).toString());
                viewModel.statusEvent.postValue(new Event<>(status));
            }
        } else {
            LogUtil.i("ObuBleViewModel", ("返回指令结果3：" + receiveDataInfo.protocolResultStatus).toString());
            // A failed receive skips mergeResults, so this handler leaves dataList untouched.
            viewModel.statusEvent.postValue(new Event<>(receiveDataInfo.protocolResultStatus));
        }
    }

    public ObuReplyHandler(ObuBleViewModel viewModel, List dataList, boolean verify, DataCallback callback) {
        this.viewModel = viewModel;
        this.dataList = dataList;
        this.verify = verify;
        this.callback = callback;
    }
}
