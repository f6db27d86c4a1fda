/*
 * Posts the reply hex of entry 2, cut by CommonUtils.substringFromEnd with -4 and 0, on
 * textEventB; entries other than 2 are ignored.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;
import app.util.CommonUtils;

import java.util.List;

public final class ObuTextCallbackB implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        CommonUtils.postEvent(CommonUtils.substringFromEnd(BoxCommandUtil.toHex(((PbocCommand) list.get(2)).reply), -4, 0), viewModel.textEventB);
    }

    public ObuTextCallbackB(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
