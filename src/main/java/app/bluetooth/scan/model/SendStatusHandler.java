/*
 * Listener for the outcome of sending a command. It logs the status text and posts every status to
 * the view model's statusEvent without filtering, success included.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.protocol.callback.ProtocolResultListener;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

/**
 * Unlike ObuReplyHandler, this listener reacts to the send step, not to reply data.
 */
public final class SendStatusHandler implements ProtocolResultListener {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onProtocolResult(ProtocolResultStatus it) {
        LogUtil.i("ObuBleViewModel", ("发送指令结果：" + it.text));
        viewModel.statusEvent.postValue(new Event<>(it));
    }

    public SendStatusHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
