package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.features.obu.active.callbacks.ActivateInstructionCallback
import app.features.obu.active.callbacks.ExecutionSuccessCallback
import app.features.obu.active.callbacks.ObuRandomCallback
import app.obu.connect.ObuInstructionsViewModel
import app.scan.FlagLiveData
import com.app.library.tools.components.utils.EventObserver
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

/**
 * OBU激活执行: with the OBU connected, reads its random, asks the server for the activation
 * instruction and writes it to the OBU; then the done page.
 */
class ObuActiveExecutionFragment : BaseBleFragment() {

    val tag6: String = ObuActiveExecutionFragment::class.java.simpleName

    // Activity-scoped: the OBU connected and read on the connect page.
    val obuBleViewModelActivity by activityViewModels<ObuBleViewModel>()
    val cardViewModelLazy: Lazy<ObuInstructionsViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_obu_active_execution, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initObuBleViewModel(obuBleViewModelActivity)
        super.onViewCreated(view, savedInstanceState)
        obuBleViewModelActivity.randomEventData.observe(viewLifecycleOwner, EventObserver(ObuRandomCallback(this)))
        cardViewModelLazy.value.instructionsResultLive.observe(viewLifecycleOwner, EventObserver(ActivateInstructionCallback(this)))
        obuBleViewModelActivity.booleanEventData.observe(viewLifecycleOwner, EventObserver(ExecutionSuccessCallback(this)))
        // Still connected from the connect page: go straight to the OBU random.
        if (obuBleViewModelActivity.isConnected()) obuBleViewModelActivity.initSecondCommands()
    }

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {}

    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {}

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        if (bluetoothStatus == BluetoothStatus.DEVICE_CONNECT_DONE) {
            LogUtil.d(tag6, "OBU已连接，获取随机数")
            obuBleViewModel.initSecondCommands()
        }
    }
}
