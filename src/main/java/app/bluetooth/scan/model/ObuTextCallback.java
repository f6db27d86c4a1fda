/*
 * Ignores the result string and posts true on booleanEvent once a result arrives.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;

import com.app.library.tools.components.utils.Event;

public final class ObuTextCallback implements ResultCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String str) {
        viewModel.booleanEvent.postValue(new Event<>(true));
    }

    public ObuTextCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
