/*
 * Runs the OBU connect-and-rewrite screen. It follows Bluetooth status from the BLE base fragment:
 * once a link is up, it swaps the device list for a loading indicator and asks for the card sector
 * read. From there the work is event-driven. onViewCreated wires LiveData streams from the
 * activity-scoped and fragment-scoped view models to handler objects that receive this fragment,
 * so they can call back into onConnectFailed, handleRewriteFailure and showMessage. Handlers built
 * with 0 listen to the main streams, and those built with 1 listen to the Alt streams.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.obu.connect.ObuIssuedConnectViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_obu_issued_drop_connect.*
import unnamed.CmdWriteResultHandler
import app.features.obu.active.callbacks.CardInfoHandler
import app.features.obu.active.callbacks.ObuActiveCheckHandler
import app.features.obu.active.callbacks.ObuWriteResultCallback
import app.features.obu.active.callbacks.RewriteObuConnectCallback
import com.blankj.utilcode.util.ToastUtils
import unnamed.RewriteEventObserver
import unnamed.RewriteRandomObserver

/**
 * des  obu 连接
 */
class RewriteObuConnectFragment : BaseBleFragment() {
    /**
     * Log tag for the connection status messages below.
     */
    val tag10 = RewriteObuConnectFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_drop_connect, container, false)
    }

    /**
     * Scoped to the host activity, so its state and events outlive this fragment and are shared
     * with other fragments of the same activity.
     */
    val obuActiveViewModel : ObuBleViewModel by activityViewModels()

    /**
     * Scoped to this fragment alone; it carries the command-write results and the dropWriteResult
     * stream.
     */
    val bleViewModel: ObuIssuedConnectViewModel by viewModels()

    /** A failed step: the link is dropped and the device list comes back, so the user reconnects and starts over. */
    fun onConnectFailed() = showBluetoothOffHint()
    /**
     * Rewrite failures take the same recovery path as connection failures.
     */
    fun handleRewriteFailure() = onConnectFailed()
    fun showMessage(message: String) = ToastUtils.showShort(message)

    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
    }

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    /**
     * Statuses other than the two handled here leave the screen unchanged.
     */
    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when (bluetoothStatus) {
            // Returns to the device-picking layout, with the title and device info shown and the
            // progress hint hidden.
            BluetoothStatus.DEVICE_DISCONNECTED -> {
                LogUtil.i(tag10, "DEVICE_DISCONNECTED")
                tv_device_title.visibility = View.VISIBLE
                bluetooth_info.visibility = View.VISIBLE
                cl_obu_active_progress_hint.visibility = View.GONE
            }

            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                LogUtil.d(tag10, "obu连接状态 obuBleViewModel.isConnected() = ${obuBleViewModel.isConnected()}")
                // CONNECT_DONE alone is not enough: the view model must also report a live link
                // before the read starts, otherwise the device list stays on screen.
                if (obuBleViewModel.isConnected()) {
                    tv_device_title.visibility = View.GONE
                    bluetooth_info.visibility = View.GONE
                    cl_obu_active_progress_hint.visibility = View.VISIBLE
                    // Glide loads the loading drawable into the progress hint, where it shows
                    // while the card read runs.
                    Glide.with(requireContext()).load(com.app.features.webview.R.drawable.loading_two).into(iv_obu_active_progress)
                    //获取到蓝牙信息连接成功调取读卡命令
                    obuBleViewModel.readCardSector()
                }
            }

            else -> {
            }
        }
    }

     override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back when the user returns to this screen from
        // another.
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity-scoped model is handed to the base class before the base class's
        // onViewCreated runs.
        initObuBleViewModel(obuActiveViewModel)
        super.onViewCreated(view, savedInstanceState)

        // Every observer is registered with viewLifecycleOwner, so each one is removed when the
        // view is destroyed and added again when the view is recreated.
        obuActiveViewModel.deviceEventData.observe(viewLifecycleOwner, EventObserver(CardInfoHandler(this)))
        obuActiveViewModel.activeCheckEvent.observe(viewLifecycleOwner, EventObserver(ObuActiveCheckHandler(this)))
        obuActiveViewModel.randomEvent.observe(viewLifecycleOwner, EventObserver(RewriteRandomObserver(0, this)))
        bleViewModel.cmdWriteResultLive.observe(viewLifecycleOwner, EventObserver(CmdWriteResultHandler(0, this)))
        obuActiveViewModel.rewriteEvent.observe(viewLifecycleOwner, EventObserver(RewriteEventObserver(0, this)))

        // A second set with the same three stages as the block above (random, command write
        // result, rewrite), but on the Alt streams, told apart by index 1.
        obuActiveViewModel.randomEventAlt.observe(viewLifecycleOwner, EventObserver(RewriteRandomObserver(1, this)))
        bleViewModel.cmdWriteAltResultLive.observe(viewLifecycleOwner, EventObserver(CmdWriteResultHandler(1, this)))
        obuActiveViewModel.rewriteEventAlt.observe(viewLifecycleOwner, EventObserver(RewriteEventObserver(1, this)))

        // rewrite obu
        bleViewModel.dropWriteResult.observe(viewLifecycleOwner, EventObserver(RewriteObuConnectCallback(this)))

        // Status events from the activity-scoped model go to their own write-result callback.
        obuActiveViewModel.statusEventData.observe(viewLifecycleOwner, EventObserver(ObuWriteResultCallback(this)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
