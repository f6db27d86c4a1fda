package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import app.base.ui.HintFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.obu.active.callbacks.VerifyNavigateConsumer
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * OBU激活: 确认车辆信息 (the OBU's decrypted vehicle data, read on the connect page), then the
 * install photo.
 */
class ObuActiveVerifyFragment : HintFragment() {

    // Activity-scoped: the card and OBU read on the connect page.
    val obuBleViewModelActivity by activityViewModels<ObuBleViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_obu_active_verify, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        obuBleViewModelActivity.cardEventData.value?.peekContent()?.let { info ->
            view.findViewById<AppCompatTextView>(R.id.tv_obu_id).text = "OBU号：${info.obuSystemInfo.contractSerialNo}"
            view.findViewById<AppCompatTextView>(R.id.tv_vehicle_plate).text = info.vehicleInfo?.plateNumber
            view.findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color).text = info.vehicleInfo?.palteColorString
        }
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(VerifyNavigateConsumer(this)))
    }
}
