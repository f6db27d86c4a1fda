/*
 * Reads card and OBU data over Bluetooth through BaseBleFragment callbacks and switches the screen
 * between a device-info panel and a loading hint. A BluetoothStatus with ordinal 2 hides the info,
 * shows an animated progress image and asks obuBleViewModel for a full card read. Ordinal 7, or
 * any protocol result, restores the info panel. Loaded card events, vehicle info and failures are
 * handed to separate handler classes that receive this fragment.
 */
package com.app.features.query.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ble.scan.BaseBleFragment
import app.obu.model.ObuAndCardInfo
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.query.service.listeners.ObuInfoFailureHandler
import app.features.query.service.listeners.ObuInfoLoadedHandler
import app.features.query.service.listeners.VehicleInfoSelectHandler
import com.app.features.query.service.factory.provideViewModelFactory
import app.blacklist.query.ObuInformationViewModel
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_read_obu_info.*

class ReadObuInfoFragment : BaseBleFragment() {
  private val fragmentTag = "ReadObuInfoFragment"

  companion object {
    const val DEFAULT_VALUE = 0
  }

  val infoViewModel by viewModels<ObuInformationViewModel> { provideViewModelFactory(this) }
  lateinit var obuAndCardInfo: ObuAndCardInfo

  // Shows the info panel for every protocol result, whatever its status.
  override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
    showDeviceInfo()
  }

  override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
    // Matching on ordinal ties these branches to the enum's declaration order, so reordering
    // BluetoothStatus changes which status triggers each branch.
    when (bluetoothStatus.ordinal) {
      2 -> {
        tv_device_title.visibility = View.GONE
        bluetooth_info.visibility = View.GONE
        cl_card_recharge_progress_hint.visibility = View.VISIBLE
        com.bumptech.glide.Glide.with(requireContext()).load(com.app.features.webview.R.drawable.loading_two)
          .into(iv_card_recharge_progress)
        // Starts the read only after the progress hint is visible, so the loading image covers the
        // wait.
        obuBleViewModel.readCardFull()
      }
      7 -> {
        showDeviceInfo()
      }
      else -> {}
    }
  }

  override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Runs after onViewCreated, so obuBleViewModel has already been assigned. Observers are bound
    // to viewLifecycleOwner and are dropped when the view is destroyed.
    obuBleViewModel.cardEventData.observe(viewLifecycleOwner, EventObserver(ObuInfoLoadedHandler(this)))
    infoViewModel.vehicleInfo.observe(viewLifecycleOwner, EventObserver(VehicleInfoSelectHandler(this)))
    infoViewModel.baseModel.observe(viewLifecycleOwner, EventObserver(ObuInfoFailureHandler(this)))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_read_obu_info, container, false)
  }


  override fun onResume() {
    super.onResume()
    viewModelActivity.setToolbarBlue()
    viewModelActivity.setTitle(getString(com.app.features.webview.R.string.obu_check))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // AndroidViewModelFactory.create builds a new instance on each call instead of fetching one
    // from a ViewModelStore, so each new view gets its own ObuBleViewModel. It is assigned before
    // super.onViewCreated runs.
    obuBleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
      .create(ObuBleViewModel::class.java)
    super.onViewCreated(view, savedInstanceState)
  }


  /** Reads the card and the OBU again (retry of the failure dialog). */
  fun retryReadObuInfo() {
    // Unlike the ordinal-2 branch, this does not show the progress hint before reading.
    obuBleViewModel.readCardFull()
  }

  private fun showDeviceInfo() {
    tv_device_title.visibility = View.VISIBLE
    bluetooth_info.visibility = View.VISIBLE
    cl_card_recharge_progress_hint.visibility = View.GONE
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
