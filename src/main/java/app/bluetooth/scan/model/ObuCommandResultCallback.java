/*
 * Logs the text of a protocol result status and forwards the status unchanged on statusEvent;
 * ObuEncryptKeyCallback installs it as the BLE manager's completeCallback.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.protocol.callback.ProtocolResultListener;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

public final class ObuCommandResultCallback implements ProtocolResultListener {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onProtocolResult(ProtocolResultStatus result) {
        ObuBleViewModel obuBleViewModel = viewModel;
        LogUtil.i("ObuBleViewModel", "发送指令结果：" + result.text);
        obuBleViewModel.statusEvent.postValue(new Event<>(result));
    }

    public ObuCommandResultCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
