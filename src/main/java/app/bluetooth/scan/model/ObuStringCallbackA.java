/*
 * Forwards the result string unchanged to stringEvent through CommonUtils.postEvent.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;
import app.util.CommonUtils;

public final class ObuStringCallbackA implements ResultCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String string) {
        CommonUtils.postEvent(string, viewModel.stringEvent);
    }

    public ObuStringCallbackA(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
