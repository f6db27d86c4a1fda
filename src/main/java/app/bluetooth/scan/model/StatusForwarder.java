/*
 * Posts every protocol result status to the view model's statusEvent, wrapped in an Event, success
 * included. It matches SendStatusHandler except that it writes no log line.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.protocol.callback.ProtocolResultListener;

import com.app.library.tools.components.utils.Event;

public final class StatusForwarder implements ProtocolResultListener {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onProtocolResult(ProtocolResultStatus protocolResultStatus) {
        viewModel.statusEvent.postValue(new Event<>(protocolResultStatus));
    }

    public StatusForwarder(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
