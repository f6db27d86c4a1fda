/*
 * Connects to an OBU over Bluetooth, reads its card data and passes the results to handlers. The
 * activity-scoped BLE view model is handed to the base class. When a connection completes, the
 * scan views are swapped for a loading animation and a full card read starts. Card events go to
 * ObuVehicleInfoHandler, and vehicle info results from the fragment-scoped view model go to
 * VehicleInfoDecryptHandler. A disconnect restores the scan views.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.obu.active.callbacks.ObuVehicleInfoHandler
import app.features.obu.active.callbacks.VehicleInfoDecryptHandler
import app.obu.connect.VehicleInfoViewModel
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_obu_active_connect.*

class ObuActiveConnectFragment : BaseBleFragment() {

    // Log tag for the connection message in onBluetoothStatus.
    private val tag5: String = ObuActiveConnectFragment::class.java.simpleName

    val activeViewModel by viewModels<VehicleInfoViewModel>()
    // Shared with other fragments of the host activity, so one BLE connection state outlives
    // navigation between them. Its getter is named activityBleViewModel on the JVM.
    @get:JvmName("activityBleViewModel")
    val bleViewModel by activityViewModels<ObuBleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_active_connect, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super.onViewCreated runs and before obuBleViewModel is observed on the
        // lines below.
        initObuBleViewModel(bleViewModel)
        super.onViewCreated(view, savedInstanceState)
        obuBleViewModel.cardEventData.observe(viewLifecycleOwner, EventObserver(ObuVehicleInfoHandler(this)))
        activeViewModel.vehicleInfoResultLive.observe(viewLifecycleOwner, EventObserver(VehicleInfoDecryptHandler(this)))
    }

    // Scanner state and protocol results are ignored on this screen.
    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {}

    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {}

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when (bluetoothStatus) {
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                LogUtil.d(tag5, "obu连接状态 obuBleViewModel.connected = ${obuBleViewModel.isConnected()}")
                // The card read starts only if the view model still reports a connection at this
                // point.
                if (obuBleViewModel.isConnected()) {
                    tv_device_title.visibility = View.GONE
                    bluetooth_info.visibility = View.GONE
                    cl_obu_active_progress_hint.visibility = View.VISIBLE
                    Glide.with(requireContext()).load(R.drawable.loading_two).into(iv_obu_active_progress)
                    // The result of this read arrives through cardEventData, which is observed in
                    // onViewCreated.
                    obuBleViewModel.readCardFull()
                }
            }
            // Restores the device views and hides the progress hint, so a new connection can be
            // made.
            BluetoothStatus.DEVICE_DISCONNECTED -> {
                tv_device_title.visibility = View.VISIBLE
                bluetooth_info.visibility = View.VISIBLE
                cl_obu_active_progress_hint.visibility = View.GONE
            }
            else -> {}
        }
    }
}
