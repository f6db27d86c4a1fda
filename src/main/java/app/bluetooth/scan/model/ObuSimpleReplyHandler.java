/*
 * Follows the same path as ObuReplyHandler, without logging. A successful receive is merged into
 * the constructor's dataList and checked by checkResults with the verify flag, and the
 * DataCallback gets the list only if that check succeeds. Otherwise the check status is posted to
 * statusEvent, or, for a failed receive, the receive status.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.obu.callback.DataCallback;
import app.protocol.receive.ReceiveDataInfo;
import app.protocol.callback.ReceiveDataListener;

import com.app.library.tools.components.utils.Event;

import java.util.List;

public final class ObuSimpleReplyHandler implements ReceiveDataListener {
    public final ObuBleViewModel viewModel;
    public final List dataList;

    public final boolean verify;
    public final DataCallback callback;

    @Override
    public final void onReceiveData(ReceiveDataInfo receiveDataInfo) {
        if (receiveDataInfo.protocolResultStatus.equals(ProtocolResultStatus.SUCCESS)) {
            viewModel.bleManager.mergeResults(receiveDataInfo.data, dataList);
            ProtocolResultStatus status = viewModel.checkResults(verify, dataList);
            // Both kinds of failure go to the same statusEvent, so observers can tell which stage
            // failed only from the status value.
            if (status.equals(ProtocolResultStatus.SUCCESS))
                callback.onData(dataList);
            else
                viewModel.statusEvent.postValue(new Event<>(status));
        } else viewModel.statusEvent.postValue(new Event<>(receiveDataInfo.protocolResultStatus));
    }

    public ObuSimpleReplyHandler(ObuBleViewModel viewModel, List dataList, boolean verify, DataCallback callback) {
        this.viewModel = viewModel;
        this.dataList = dataList;
        this.verify = verify;
        this.callback = callback;
    }
}
