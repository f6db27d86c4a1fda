/*
 * Result callback that ignores the result string and posts an Event holding TRUE to the view
 * model's doneEvent each time a result arrives.
 */
package app.bluetooth.scan.model;

import com.app.library.tools.components.utils.Event;
import app.obu.callback.ResultCallback;

public final class DoneFlagHandler implements ResultCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String it) {
        viewModel.doneEvent.postValue(new Event<>(Boolean.TRUE));
    }

    public DoneFlagHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
