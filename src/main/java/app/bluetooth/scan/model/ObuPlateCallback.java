/*
 * Cuts the result string into the vehicleString of the shared ObuAndCardInfo and posts that same
 * object on cardEvent.
 */
package app.bluetooth.scan.model;

import app.obu.callback.ResultCallback;
import app.obu.model.ObuAndCardInfo;

import com.app.library.tools.components.utils.Event;

public final class ObuPlateCallback implements ResultCallback {


    public final ObuBleViewModel viewModel;
    public final ObuAndCardInfo cardInfo;

    @Override
    public final void onResult(String str) {
        ObuBleViewModel obuBleViewModel = viewModel;
        ObuAndCardInfo cardInfo = this.cardInfo;
        // Strip the 18-character header and the 4-character status word
        cardInfo.vehicleString = str.substring(18, str.length() - 4);
        obuBleViewModel.cardEvent.postValue(new Event<>(cardInfo));
    }

    public ObuPlateCallback(ObuBleViewModel obuBleViewModel, ObuAndCardInfo obuAndCardInfo) {
        this.viewModel = obuBleViewModel;
        this.cardInfo = obuAndCardInfo;
    }
}
