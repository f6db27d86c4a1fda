/*
 * Builds a CardInfoGuoBiao from three replies of a command batch, wraps it in a new ObuAndCardInfo
 * and hands that to verifyCard. Entry 1 is parsed as file 0016, entry 3 as file 0015 and the
 * bytesWithoutCheck(true) of entry 4 as file 0002, so the list needs at least five entries.
 */
package app.bluetooth.scan.model;

import app.bluetooth.status.ProtocolResultStatus;
import app.obu.callback.DataCallback;
import app.obu.model.ObuAndCardInfo;
import app.protocol.card.CardInfoGuoBiao;
import app.protocol.pboc.PbocCommand;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ObuEncryptInfoCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        try {
            ObuAndCardInfo obuAndCardInfo = new ObuAndCardInfo();
            CardInfoGuoBiao cardInfoGuoBiao = new CardInfoGuoBiao();
            cardInfoGuoBiao.parseFile0016(((PbocCommand) list.get(1)).reply);
            cardInfoGuoBiao.parseFile0015(((PbocCommand) list.get(3)).reply);
            cardInfoGuoBiao.parseFile0002(((PbocCommand) list.get(4)).bytesWithoutCheck(true));
            obuAndCardInfo.cardInfo = cardInfoGuoBiao;
            obuBleViewModel.verifyCard(obuAndCardInfo);
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("ObuBleViewModel", org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            obuBleViewModel.statusEvent.postValue(new Event<>(ProtocolResultStatus.ANALYSIS_FAIL));
        }
    }

    public ObuEncryptInfoCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
