/*
 * Forwards the result string unchanged to textEventD through CommonUtils.postEvent.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;
import app.util.CommonUtils;

public final class ObuTextCallbackD implements ResultCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String str) {
        CommonUtils.postEvent(str, viewModel.textEventD);
    }

    public ObuTextCallbackD(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
