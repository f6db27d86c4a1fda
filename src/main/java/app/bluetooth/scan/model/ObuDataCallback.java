/*
 * Posts the reply hex of entry 2 in the command list, taken through getReplyHex, on messageEvent;
 * the other entries are not read.
 */
package app.bluetooth.scan.model;

import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;

import com.app.library.tools.components.utils.Event;

import java.util.List;

public final class ObuDataCallback implements DataCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        viewModel.messageEvent.postValue(new Event<>(((PbocCommand) list.get(2)).getReplyHex()));
    }

    public ObuDataCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
