/*
 * Turns a raw reply string into trade records for an existing card record. It passes cardCount
 * placeholder commands to mergeFrames together with the string and walks the replies it returns.
 * Each reply that is not blank or all F is parsed into a TradeRecord by fixed hex offsets.
 * cardRecord.tradeRecords is then replaced with the result and cardRecord is posted on
 * deviceEvent.
 */
package app.bluetooth.scan.model;

import android.text.TextUtils;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.ResultCallback;
import app.protocol.card.CardInfoGuoBiao;
import com.privevia.cards.TradeRecord;
import app.protocol.pboc.PbocCommand;
import app.util.CommonUtils;

import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ObuCardListCallback implements ResultCallback {

    public final ObuBleViewModel viewModel;
    public final int cardCount;
    public final CardInfoGuoBiao cardRecord;

    @Override
    public final void onResult(String str) {
        ObuBleViewModel obuBleViewModel = viewModel;
        int cardCount = this.cardCount;
        CardInfoGuoBiao cardRecord = this.cardRecord;
        ArrayList<PbocCommand> arrayList = new ArrayList<>();
        // One placeholder for each expected record is handed to mergeFrames along with the raw
        // string.
        for (int i = 0; i < cardCount; i++) {
            arrayList.add(new PbocCommand(null, true, true));
        }
        List<PbocCommand> replies = obuBleViewModel.bleManager.protocolEncoder.mergeFrames(str, arrayList);
        ArrayList<TradeRecord> arrayList2 = new ArrayList<>();
        int i2 = 0;
        for (PbocCommand pbocCommand : replies) {
            String upperCase = BoxCommandUtil.toHex(pbocCommand.reply).toUpperCase();
            StringBuilder builder = CommonUtils.newBuilderWith("第 ");
            int i3 = i2 + 1;
            builder.append(i3);
            builder.append("条");
            builder.append(upperCase);
            LogUtil.i("ObuBleViewModel", builder.toString());
            // Drops the last four hex characters before the emptiness and all-F tests, so the
            // reply hex needs at least four characters.
            String substring = upperCase.substring(0, upperCase.length() - 4);
            // Skip empty records (all F)
            if (!TextUtils.isEmpty(substring) && !Pattern.compile("F{46}").matcher(substring).matches()) {
                TradeRecord tradeRecord = new TradeRecord();
                String hex = BoxCommandUtil.toHex(pbocCommand.reply);
                if (!TextUtils.isEmpty(hex)) {
                    // Offsets in the hex string are 0–4 tradeNo, 4–10 overAmount, 10–18
                    // tradeAmount, 18–20 tradeType, 20–32 terminalNo and 32–46 tradeDate, with the
                    // first four read as base 16; for example, hex beginning 00010003E8 gives
                    // tradeNo 1 and overAmount 1000.
                    tradeRecord.tradeNo = CommonUtils.parseIntSubstring(hex, 0, 4, 16);
                    tradeRecord.overAmount = Long.valueOf(hex.substring(4, 10), 16);
                    tradeRecord.tradeAmount = Long.valueOf(hex.substring(10, 18), 16);
                    tradeRecord.tradeType = CommonUtils.parseIntSubstring(hex, 18, 20, 16);
                    tradeRecord.terminalNo = hex.substring(20, 32);
                    tradeRecord.tradeDate = hex.substring(32, 46);
                }
                LogUtil.i("ObuBleViewModel", tradeRecord.toString());
                arrayList2.add(tradeRecord);
            }
            // i2 only numbers the log lines from 1, and it counts skipped replies too.
            i2 = i3;
        }
        // Replaces any earlier list on the shared record; the list is empty when every reply was
        // skipped.
        cardRecord.tradeRecords = arrayList2;
        obuBleViewModel.deviceEvent.postValue(new Event<>(cardRecord));
    }

    public ObuCardListCallback(ObuBleViewModel obuBleViewModel, int i, CardInfoGuoBiao cardInfoGuoBiao) {
        this.viewModel = obuBleViewModel;
        this.cardCount = i;
        this.cardRecord = cardInfoGuoBiao;
    }
}
