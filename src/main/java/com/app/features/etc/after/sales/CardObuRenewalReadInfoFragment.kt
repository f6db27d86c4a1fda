/*
 * Drives the OBU card-reading screen of the renewal flow from Bluetooth events. It uses the
 * activity-scoped ObuBleViewModel as obuBleViewModel, so the connection it reacts to belongs to
 * the activity. When a device connects, it swaps the device-info views for a progress card and
 * asks the model to read the full card. A disconnect or any protocol result swaps them back. Card
 * events from the BLE model and vehicle info from the fragment-scoped VehicleInfoViewModel go to
 * ObuInfoHandler and ObuRenewalResultHandler, each given this fragment.
 */
package com.app.features.etc.after.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.etc.aftersales.obu.ObuInfoHandler
import app.etc.aftersales.obu.ObuRenewalResultHandler
import app.ui.viewmodel.VehicleInfoViewModel
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR
import java.util.Calendar
import java.util.Date

class CardObuRenewalReadInfoFragment : BaseBleFragment() {
    /**
     * Scoped to this fragment, so its vehicle info ends with the fragment, unlike
     * protocolViewModel, which lives as long as the activity.
     */
    val scanViewModel by viewModels<VehicleInfoViewModel>()
    private val protocolViewModel by activityViewModels<ObuBleViewModel>()
    override val logTag: String = CardObuRenewalReadInfoFragment::class.java.simpleName

    // Three months from now
    val expiryDate: Date = run {
        // Evaluated once when the fragment object is built, not on each resume; Calendar clamps
        // the day, so starting on day 31 lands on day 30 when the target month has 30 days.
        val c = Calendar.getInstance()
        c.time = Date()
        c.add(Calendar.MONTH, 3)
        c.time
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cardobu_renewal_readinfo, container, false)

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    override fun onResume() {
        super.onResume()
        getViewModelActivity().setTitle(getString(WebviewR.string.etc_after_sales_kobuxq))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so the base class's view setup already sees the
        // activity-scoped model.
        obuBleViewModel = protocolViewModel
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if it is recreated.
        obuBleViewModel.cardEventData.observe(
            viewLifecycleOwner,
            EventObserver(
                ObuInfoHandler(
                    this
                )
            )
        )
        scanViewModel.vehicleInfo.observe(
            viewLifecycleOwner,
            EventObserver(
                ObuRenewalResultHandler(
                    this
                )
            )
        )
    }

    /**
     * Every protocol result, whatever its status, ends the progress view and restores the device
     * panel.
     */
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
        showDeviceInfo()
    }

    /**
     * Reverses the connect branch of onBluetoothStatus; requireView throws if no view exists.
     */
    fun showDeviceInfo() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_device_title).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.VISIBLE
        requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint).visibility =
            View.GONE
    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        LogUtil.d(logTag,"圈存 deviceState = $bluetoothStatus")
        // Statuses other than connect-done and disconnected leave the screen as it is.
        when (bluetoothStatus) {
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                // A connection triggers the read: the panel is hidden and the progress card shown
                // before readCardFull starts.
                requireView().findViewById<AppCompatTextView>(R.id.tv_device_title).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.GONE
                requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint).visibility =
                    View.VISIBLE
                Glide.with(requireContext()).load(WebviewR.drawable.loading_two)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.iv_card_recharge_progress))
                showLoading()
                obuBleViewModel.readCardFull()
            }
            BluetoothStatus.DEVICE_DISCONNECTED -> showDeviceInfo()
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        const val ZERO_CODE = 0
    }
}
