/*
 * Data callback that parses the second command's reply into a new ObuSystemInfo and attaches it to
 * the card info given at construction. It then checks that the industry field is hex and starts
 * card authentication through the view model.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.obu.model.ObuAndCardInfo;
import app.protocol.obu.ObuSystemInfo;
import app.protocol.pboc.PbocCommand;

import java.util.List;

public final class ObuSystemInfoHandler implements DataCallback {
    public final ObuBleViewModel viewModel;

    public final ObuAndCardInfo cardInfo;

    @Override
    public final void onData(List dataList) {
        ObuSystemInfo systemInfo = new ObuSystemInfo();
        // Reads dataList.get(1), so the list needs at least two entries.
        systemInfo.parseFields(BoxCommandUtil.toHex(((PbocCommand) dataList.get(1)).reply));
        // Assigned before the hex check below, so cardInfo keeps the parsed info even if that
        // check throws.
        cardInfo.obuSystemInfo = systemInfo;
        // Throws on a non-hex industry field before the card is authenticated
        Integer.valueOf(systemInfo.industryDefine, 16).intValue();
        viewModel.authenticateCard(cardInfo);
    }

    public ObuSystemInfoHandler(ObuBleViewModel viewModel, ObuAndCardInfo cardInfo) {
        this.viewModel = viewModel;
        this.cardInfo = cardInfo;
    }
}
