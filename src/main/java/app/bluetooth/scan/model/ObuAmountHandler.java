/*
 * Data callback that takes the third command's reply from the list as hex, trims it with
 * substringFromEnd and posts the text to amountEvent.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;
import app.util.CommonUtils;

import java.util.List;

public final class ObuAmountHandler implements DataCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List dataList) {
        // The list needs at least three entries, or get(2) throws IndexOutOfBoundsException before
        // anything is posted.
        CommonUtils.postEvent(CommonUtils.substringFromEnd(BoxCommandUtil.toHex(((PbocCommand) dataList.get(2)).reply), -4, 0), viewModel.amountEvent);
    }

    public ObuAmountHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
