/*
 * Takes the reply of entry 1, builds the next command frame from it and sends that frame through
 * the view model's BLE manager. The manager is set up so the reply goes to an
 * ObuVerifyReplyHandler carrying an ObuPlateCallback for the same cardInfo, and the completion
 * status goes to ObuCommandResultCallback.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.ble.ObuBleManager;
import app.obu.callback.DataCallback;
import app.obu.model.ObuAndCardInfo;
import app.protocol.pboc.PbocCommand;
import app.util.CommonUtils;

import com.privevia.log.LogUtil;

import java.util.List;

public final class ObuEncryptKeyCallback implements DataCallback {

    public final ObuBleViewModel viewModel;
    public final ObuAndCardInfo cardInfo;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        ObuAndCardInfo cardInfo = this.cardInfo;
        // The reply hex is cut by CommonUtils.substringFromEnd and followed by the output of
        // toPaddedHex(0, 8).
        String str2 = CommonUtils.newBuilderWith(CommonUtils.substringFromEnd(BoxCommandUtil.toHex(((PbocCommand) list.get(1)).reply), -4, 0))
                .append(BoxCommandUtil.toPaddedHex(0, 8)).toString();
        LogUtil.i("ObuBleViewModel", "获取OBU车辆加密信息");
        // industryDefine is read as base 16, so it must be a valid hex number, and
        // cardInfo.obuSystemInfo must already be set; for example, 50 gives 80 and selects 40
        // below, while 4F gives 79 and selects 00.
        int valueOf = Integer.valueOf(cardInfo.obuSystemInfo.industryDefine, 16);
        LogUtil.e("obu版本号：" + valueOf);
        byte[] buildCommandFrame = BoxCommandUtil.buildCommandFrame("00B400000A" + str2 + "45" + (valueOf >= 80 ? "40" : "00"));
        ObuPlateCallback plateCallback = new ObuPlateCallback(obuBleViewModel, cardInfo);
        ObuBleManager bleManager = obuBleViewModel.bleManager;
        ObuVerifyReplyHandler replyHandler = new ObuVerifyReplyHandler(obuBleViewModel, true, plateCallback);
        ObuCommandResultCallback resultCallback = new ObuCommandResultCallback(obuBleViewModel);
        // All four manager fields are set before sendCommand, so the response is routed to these
        // handlers.
        bleManager.expectResponse = true;
        bleManager.expectSegmented = true;
        bleManager.resultCallback = replyHandler;
        bleManager.completeCallback = resultCallback;
        bleManager.sendCommand(buildCommandFrame);
    }

    public ObuEncryptKeyCallback(ObuBleViewModel obuBleViewModel, ObuAndCardInfo obuAndCardInfo) {
        this.viewModel = obuBleViewModel;
        this.cardInfo = obuAndCardInfo;
    }
}
