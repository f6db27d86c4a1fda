/*
 * Posts the reply hex of entry 2, cut by CommonUtils.substringFromEnd with -4 and 0, on
 * randomEvent through CommonUtils.postEvent; the list needs at least three entries.
 */
package app.bluetooth.scan.model;

import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;
import app.ble.viewmodel.BoxCommandUtil;
import app.util.CommonUtils;

import java.util.List;

public final class ObuLogCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        CommonUtils.postEvent(CommonUtils.substringFromEnd(BoxCommandUtil.toHex(((PbocCommand) list.get(2)).reply), -4, 0), viewModel.randomEvent);
    }

    public ObuLogCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
