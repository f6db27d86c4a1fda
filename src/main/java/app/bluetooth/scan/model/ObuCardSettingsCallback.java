/*
 * Parses the hex of entry 1's reply into an ObuSystemInfo, stores it as the view model's
 * selectedDeviceInfo and posts it on systemInfoEvent. Entry 0 and any later entries are ignored,
 * and the list needs at least two entries.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.protocol.obu.ObuSystemInfo;
import app.protocol.pboc.PbocCommand;

import com.app.library.tools.components.utils.Event;

import java.util.List;

public final class ObuCardSettingsCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        ObuSystemInfo obuSystemInfo = new ObuSystemInfo();
        obuSystemInfo.parseFields(BoxCommandUtil.toHex(((PbocCommand) list.get(1)).reply));
        obuBleViewModel.selectedDeviceInfo = obuSystemInfo;
        obuBleViewModel.systemInfoEvent.postValue(new Event<>(obuSystemInfo));
    }

    public ObuCardSettingsCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
