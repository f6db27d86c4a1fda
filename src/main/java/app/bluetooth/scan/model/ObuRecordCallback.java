/*
 * Parses entry 2 as file 0015 and the bytesWithoutCheck(true) of entry 3 as file 0002 into a
 * CardInfoGuoBiao, posts it on cardInfoEvent and keeps it as currentDeviceInfo. A parse failure is
 * logged and posted as ANALYSIS_FAIL, leaving currentDeviceInfo unchanged.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.obu.callback.DataCallback;
import app.protocol.card.CardInfoGuoBiao;
import app.protocol.pboc.PbocCommand;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ObuRecordCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        try {
            CardInfoGuoBiao cardInfoGuoBiao = new CardInfoGuoBiao();
            cardInfoGuoBiao.parseFile0015(((PbocCommand) list.get(2)).reply);
            cardInfoGuoBiao.parseFile0002(((PbocCommand) list.get(3)).bytesWithoutCheck(true));
            // The event is posted before currentDeviceInfo is assigned, and both hold the same
            // object.
            obuBleViewModel.cardInfoEvent.postValue(new Event<>(cardInfoGuoBiao));
            obuBleViewModel.currentDeviceInfo = cardInfoGuoBiao;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("ObuBleViewModel", org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            obuBleViewModel.statusEvent.postValue(new Event<>(ProtocolResultStatus.ANALYSIS_FAIL));
        }
    }

    public ObuRecordCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
