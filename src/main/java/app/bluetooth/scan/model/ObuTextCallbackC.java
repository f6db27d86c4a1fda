/*
 * Posts the reply hex of entry 3, cut by CommonUtils.substringFromEnd with -4 and 0, on
 * textEventC; the list needs at least four entries.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;
import app.util.CommonUtils;

import java.util.List;

public final class ObuTextCallbackC implements DataCallback {


    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        CommonUtils.postEvent(CommonUtils.substringFromEnd(BoxCommandUtil.toHex(((PbocCommand) list.get(3)).reply), -4, 0), viewModel.textEventC);
    }

    public ObuTextCallbackC(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
