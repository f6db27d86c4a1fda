package com.privevia.nmairrecharge.fragment.obucheck;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.library.remote.data.api.ApiStrategy;
import com.app.library.remote.data.model.bean.CardInfoShowTitle;
import com.app.library.remote.data.model.bean.ObuCardInfo;
import com.app.library.remote.data.model.bean.ObuSystemInfoShowTitle;
import com.app.library.remote.data.model.bean.ObuVehInfoShoTitle;
import com.app.library.remote.data.model.bean.VehilceInfo;
import com.app.library.tools.components.utils.Event;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.activity.index.ObuAndCardInfoCheckActivity;
import com.privevia.nmairrecharge.bluetooth.viewmodel.ScannerViewModel;
import com.privevia.nmairrecharge.bluetoothoperation.view.ScannerFragment;

import app.bluetooth.status.ProtocolResultStatus;
import app.order.labels.PlateColor;
import app.order.labels.VehicleCategory;
import app.obu.model.ObuAndCardInfo;
import app.protocol.card.CardInfoGuoBiao;
import app.protocol.obu.ObuSystemInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Step 2 of the OBU and card check: once the scanner reports the OBU connected, reads the card and
 * the OBU through it, has the server decrypt the OBU's vehicle file, and shows step 3 with the
 * three lists (keys "obuSystemInfo", "cardInfo", "obuVehInfo"). A failure goes back to the scanner.
 */
public class ObuScanController implements ScannerFragment.ConnectionStatusListener {

    private static final String TAG = "ObuScanController";
    private ObuAndCardInfoCheckActivity activity;
    private ScannerFragment scannerFragment;
    private ScannerViewModel viewModel;

    public void bind(ObuAndCardInfoCheckActivity activity, ScannerFragment scannerFragment) {
        this.activity = activity;
        this.scannerFragment = scannerFragment;
    }

    @Override
    public void onStatusChanged(String message) {
        if (!"Connected".equals(message)) {
            return;
        }
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(scannerFragment).get(ScannerViewModel.class);
            viewModel.cardEventData.observe(scannerFragment.getViewLifecycleOwner(), (Observer<Event<ObuAndCardInfo>>) event -> {
                ObuAndCardInfo info = event.getContentIfNotHandled();
                if (info != null) {
                    decryptVehicle(info);
                }
            });
            viewModel.statusEventData.observe(scannerFragment.getViewLifecycleOwner(), (Observer<Event<ProtocolResultStatus>>) event -> {
                ProtocolResultStatus status = event.getContentIfNotHandled();
                if (status != null && status != ProtocolResultStatus.SUCCESS) {
                    scannerFragment.showSendCodeError(status.text);
                }
            });
        }
        viewModel.readCardFull();
    }

    private void decryptVehicle(ObuAndCardInfo info) {
        ObuSystemInfo system = info.obuSystemInfo;
        ApiStrategy.getInstance().provideApiService(activity)
                .decryptVehicleUser("217", system.contractSerialNo, info.vehicleString, "", Integer.parseInt(system.industryDefine, 16))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if ("SUCCESS".equals(result.getCode()) && result.getModule() != null) {
                        info.vehicleInfo = result.getModule();
                        showResult(info);
                    } else {
                        scannerFragment.showSendCodeError(result.getMsg());
                    }
                }, error -> {
                    LogUtil.i(TAG, "decryptVehicle: " + error);
                    scannerFragment.showSendCodeError("车辆信息解析失败");
                });
    }

    private void showResult(ObuAndCardInfo info) {
        ObuSystemInfo system = info.obuSystemInfo;
        SparseArray<ObuCardInfo> obuSystemInfo = new SparseArray<>();
        obuSystemInfo.put(0, new ObuCardInfo(new ObuSystemInfoShowTitle(system.contractSerialNo), 1));
        obuSystemInfo.put(1, new ObuCardInfo("服务商提供编号", system.issuer, 2));
        obuSystemInfo.put(2, new ObuCardInfo("版本号", system.industryDefine, 2));
        obuSystemInfo.put(3, new ObuCardInfo("OBU有效期", system.contractEndDate, 2));
        obuSystemInfo.put(4, new ObuCardInfo("防拆标识", "00".equals(system.obuStatus) ? "已拆卸" : "未拆卸", 3));
        obuSystemInfo.put(5, new ObuCardInfo("OBU系统信息按钮", 4));

        CardInfoGuoBiao card = info.cardInfo;
        VehilceInfo vehicle = info.vehicleInfo;
        SparseArray<ObuCardInfo> cardInfo = new SparseArray<>();
        cardInfo.put(0, new ObuCardInfo(new CardInfoShowTitle(card.getCardTypeName(),
                card.endTime.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())) < 0 ? "状态：已过期" : "状态：正常",
                card.cardNo, card.baseVehPlate, PlateColor.colorName(card.baseVehPlateColor), VehicleCategory.findName(card.baseVehType)), 5));
        cardInfo.put(1, new ObuCardInfo("持卡人姓名", card.owerName, 2));
        cardInfo.put(2, new ObuCardInfo("证件号码", card.owerSfz, 2));
        cardInfo.put(3, new ObuCardInfo("发卡方标识", card.issuerString, 2));
        cardInfo.put(4, new ObuCardInfo("卡网络号", card.networkNo, 2));
        cardInfo.put(5, new ObuCardInfo("到期时间", card.endTime, 3));
        cardInfo.put(6, new ObuCardInfo("卡片信息按钮", 4));

        SparseArray<ObuCardInfo> obuVehInfo = new SparseArray<>();
        obuVehInfo.put(0, new ObuCardInfo(new ObuVehInfoShoTitle(vehicle.getPlateNumber(), vehicle.getPalteColorString(), vehicle.getVehicleTypeString()), 7));
        obuVehInfo.put(1, new ObuCardInfo("车辆用户类型", vehicle.getUserTypeString(), 2));
        obuVehInfo.put(2, new ObuCardInfo("车辆尺寸", vehicle.getVehicleLong_dm() / 10 + "x" + vehicle.getVehicleWidth_dm() / 10 + "x" + vehicle.getVehicleHeight_dm() / 10 + "cm", 2));
        obuVehInfo.put(3, new ObuCardInfo("车辆识别代号", vehicle.getVin(), 3));
        obuVehInfo.put(4, new ObuCardInfo("OBU车辆信息按钮", 6));

        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("obuSystemInfo", obuSystemInfo);
        bundle.putSparseParcelableArray("cardInfo", cardInfo);
        bundle.putSparseParcelableArray("obuVehInfo", obuVehInfo);
        viewModel.release();
        activity.setArgsAndShowStep(3, bundle);
    }
}
