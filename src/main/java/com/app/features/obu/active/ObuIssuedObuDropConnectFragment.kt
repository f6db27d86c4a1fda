/*
 * Runs the connect step for an OBU that has fallen off. When the Bluetooth link is confirmed, it
 * hides the device panel, shows a looping loading image and requests a card-sector read. The
 * card-info and authentication events from the activity-scoped BLE view model are handed to two
 * handler objects constructed with this fragment. A disconnect brings the panel back. Protocol
 * results and scanner state changes leave the screen as it is.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.obu.active.callbacks.ConnectCardInfoHandler
import app.features.obu.active.callbacks.IssuedConnectCheckHandler
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_obu_issued_drop_connect.*

class ObuIssuedObuDropConnectFragment : BaseBleFragment() {

    // Renamed for the same reason as on the active screen: a getTag() generated from the tag
    // property would clash with the final Fragment.getTag().
    @get:JvmName("dropConnectTag")
    val tag:String = ObuIssuedObuDropConnectFragment::class.java.simpleName

    val sharedBleViewModel: ObuBleViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_drop_connect, container, false)
    }

    /*脱落连接*/
    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before super.onViewCreated so the base setup sees the shared instance and not
        // an unset field.
        scannerViewModel = sharedBleViewModel
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so recreating the view does not register
        // them twice.
        sharedBleViewModel.butEventData.observe(viewLifecycleOwner, EventObserver(ConnectCardInfoHandler(this)))

        sharedBleViewModel.authEvent.observe(viewLifecycleOwner, EventObserver(IssuedConnectCheckHandler(this)))

    }

    /** A failed step: the link is dropped and the device list comes back, so the user reconnects and starts over. */
    fun handleFailure() = showBluetoothOffHint()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    // Left empty, so nothing here hides the loading hint once it has appeared.
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {

    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when(bluetoothStatus){
            //设备连接成功
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                LogUtil.d(tag,"obu连接状态 obuBleViewModel.isConnected() = ${obuBleViewModel.isConnected()}")
                // If isConnected() is false despite the connect-done status, the screen keeps
                // showing the device panel.
                if(obuBleViewModel.isConnected()) {
                    tv_device_title.visibility = View.GONE
                    bluetooth_info.visibility = View.GONE
                    cl_obu_active_progress_hint.visibility = View.VISIBLE
                    Glide.with(requireContext())
                        .load(com.app.features.webview.R.drawable.loading_two)
                        .into(iv_obu_active_progress)
                    // Unlike the active screen, this step always reads the card sector and never
                    // checks for cached device or OBU info first.
                    obuBleViewModel.readCardSector()
                }
            }

            //设备连接断开
            BluetoothStatus.DEVICE_DISCONNECTED -> {
                LogUtil.i(tag,"DEVICE_DISCONNECTED")
                // These are the same three visibility changes the active screen makes through
                // showDeviceInfo, repeated inline here.
                tv_device_title.visibility = View.VISIBLE
                bluetooth_info.visibility = View.VISIBLE
                cl_obu_active_progress_hint.visibility = View.GONE
            }

            else -> {}
        }
    }

}
