/*
 * Ignores the result string and posts true on flagEvent once a result arrives.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;

import com.app.library.tools.components.utils.Event;

public final class ObuFlagCallback implements ResultCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String str) {
        viewModel.flagEvent.postValue(new Event<>(true));
    }

    public ObuFlagCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
