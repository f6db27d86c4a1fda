/*
 * Forwards the result string unchanged to textEventE through CommonUtils.postEvent.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;
import app.util.CommonUtils;

public final class ObuTextCallbackE implements ResultCallback {


    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String str) {
        CommonUtils.postEvent(str, viewModel.textEventE);
    }

    public ObuTextCallbackE(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
