/*
 * Result callback that ignores the result string and posts an Event holding TRUE to the view
 * model's readyEvent each time a result arrives.
 */
package app.bluetooth.scan.model;

import com.app.library.tools.components.utils.Event;
import app.obu.callback.ResultCallback;

public final class ReadyFlagHandler implements ResultCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String it) {
        viewModel.readyEvent.postValue(new Event<>(Boolean.TRUE));
    }

    public ReadyFlagHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
