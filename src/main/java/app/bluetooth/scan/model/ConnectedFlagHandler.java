/*
 * Result callback that ignores the result string and posts an Event holding TRUE to the view
 * model's connectedEvent each time a result arrives.
 */
package app.bluetooth.scan.model;

import com.app.library.tools.components.utils.Event;
import app.obu.callback.ResultCallback;

public final class ConnectedFlagHandler implements ResultCallback {
    public final ObuBleViewModel viewModel;

    @Override
    public final void onResult(String it) {
        viewModel.connectedEvent.postValue(new Event<>(Boolean.TRUE));
    }

    public ConnectedFlagHandler(ObuBleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
