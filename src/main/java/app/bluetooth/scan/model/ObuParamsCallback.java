/*
 * Parses entry 1 as file 0015 and the bytesWithoutCheck(true) of entry 2 as file 0002 into a
 * CardInfoGuoBiao, and passes it to assembleCommand. The list needs at least three entries.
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

public final class ObuParamsCallback implements DataCallback {

    public final ObuBleViewModel viewModel;


    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        try {
            CardInfoGuoBiao cardInfoGuoBiao = new CardInfoGuoBiao();
            cardInfoGuoBiao.parseFile0015(((PbocCommand) list.get(1)).reply);
            cardInfoGuoBiao.parseFile0002(((PbocCommand) list.get(2)).bytesWithoutCheck(true));
            obuBleViewModel.assembleCommand(cardInfoGuoBiao);
        } catch (UnsupportedEncodingException e) {
            // On an UnsupportedEncodingException assembleCommand is not called; the stack trace is
            // logged and ANALYSIS_FAIL is posted on statusEvent.
            LogUtil.e("ObuBleViewModel", org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            obuBleViewModel.statusEvent.postValue(new Event<>(ProtocolResultStatus.ANALYSIS_FAIL));
        }
    }

    public ObuParamsCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
