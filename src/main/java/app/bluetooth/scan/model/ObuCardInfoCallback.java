/*
 * Parses the card files returned by a command batch into a CardInfoGuoBiao: the reply of entry 2
 * as file 0015, and the bytesWithoutCheck(true) of entry 3 as file 0002. The result becomes
 * currentDeviceInfo and is posted on deviceEvent; an UnsupportedEncodingException while parsing is
 * logged and reported as ANALYSIS_FAIL on statusEvent instead.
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

public final class ObuCardInfoCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        try {
            LogUtil.i("ObuBleViewModel", "读取卡信息成功");
            CardInfoGuoBiao cardInfoGuoBiao = new CardInfoGuoBiao();
            // The list must hold at least four entries; entries 0 and 1 are not read here.
            cardInfoGuoBiao.parseFile0015(((PbocCommand)list.get(2)).reply);
            cardInfoGuoBiao.parseFile0002(((PbocCommand)list.get(3)).bytesWithoutCheck(true));
            // Assigned before posting, so observers of deviceEvent that read currentDeviceInfo see
            // the new card; on a parse failure the previous value stays.
            obuBleViewModel.currentDeviceInfo = cardInfoGuoBiao;
            obuBleViewModel.deviceEvent.postValue(new Event<>(cardInfoGuoBiao));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("ObuBleViewModel", org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(e));
            obuBleViewModel.statusEvent.postValue(new Event<>(ProtocolResultStatus.ANALYSIS_FAIL));
        }
    }

    public ObuCardInfoCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
