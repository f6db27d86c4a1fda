/*
 * Runs the screen that re-activates an issued OBU after it has fallen off. Once a Bluetooth link
 * to the device is confirmed, it swaps the device panel for a looping loading image. It then asks
 * the BLE view model for either a card-sector read or a card-info read. Replies come back as event
 * streams, some from the activity-scoped BLE view model and some from a fragment-scoped activation
 * view model, and each stream goes to its own callback object constructed with this fragment. A
 * disconnect or any protocol result brings the device panel back.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.obu.active.callbacks.CardInfoCallback
import app.features.obu.active.callbacks.DropActiveSubmitAction
import app.features.obu.active.callbacks.DropInstructionCallback
import app.features.obu.active.callbacks.DropRandomCallback
import app.features.obu.active.callbacks.IssuedDropResultHandler
import app.features.obu.active.callbacks.ObuVersionCallback
import app.obu.connect.ObuDropActiveViewModel
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_obu_issued_connect_and_active.*

class ObuIssuedObuDropActiveFragment : BaseBleFragment() {

    companion object{
        // OBU版本号解析失败时的默认值
        const val defaultStatus = 0
    }

    // The JVM getter is renamed because a plain Kotlin property named tag would produce a getTag()
    // that clashes with the final Fragment.getTag().
    @get:JvmName("dropActiveTag")
    val tag:String = ObuIssuedObuDropActiveFragment::class.java.simpleName

    // Because this is scoped to the activity, it is the same instance that other fragments of the
    // host activity get, so connection state and read results outlive this fragment.
    val sharedBleViewModel: ObuBleViewModel by activityViewModels()

    // Scoped to this fragment, so the activation and unit results it holds are dropped when the
    // fragment is destroyed.
    val issueViewModel: ObuDropActiveViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_connect_and_active, container, false)
    }


    /*发行激活及脱落激活*/
    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_issue_and_active))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that the base class's setup already runs against
        // the activity-scoped instance.
        scannerViewModel = sharedBleViewModel
        super.onViewCreated(view, savedInstanceState)

        // Every stream is observed with viewLifecycleOwner, so the observers detach when the view
        // is destroyed and are not stacked up again when the view is recreated.
        sharedBleViewModel.butEventData.observe(viewLifecycleOwner, EventObserver(CardInfoCallback(this)))
        sharedBleViewModel.authEvent.observe(viewLifecycleOwner, EventObserver(ObuVersionCallback(this)))
        sharedBleViewModel.dropRandomEvent.observe(viewLifecycleOwner, EventObserver(DropRandomCallback(this)))
        issueViewModel.dropActiveResultLive.observe(viewLifecycleOwner, EventObserver(DropInstructionCallback(this)))
        obuBleViewModel.booleanEventData.observe(viewLifecycleOwner, EventObserver(DropActiveSubmitAction(this)))
        issueViewModel.dropUnitResultLive.observe(viewLifecycleOwner, EventObserver(IssuedDropResultHandler(this)))
    }

    //显示设备信息并隐藏加载提示
    fun showDeviceInfo(){
        tv_device_title.visibility = View.VISIBLE
        bluetooth_info.visibility = View.VISIBLE
        cl_obu_active_progress_hint.visibility = View.GONE
    }

    /** A failed step: the link is dropped and the device list comes back, so the user reconnects and starts over. */
    fun handleFailure() = showBluetoothOffHint()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    // The status is never inspected, so success and failure alike restore the device panel.
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
        showDeviceInfo()
    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        LogUtil.d(tag,"数据倒灌的蓝牙状态 = $bluetoothStatus")
        when(bluetoothStatus){
            //设备连接成功
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                LogUtil.d(tag,"OBU连接状态 = ${sharedBleViewModel.connected}")
                // A connect-done status on its own is not enough; if isConnected() returns false,
                // nothing changes and the device panel stays visible.
                if(obuBleViewModel.isConnected()) {
                    tv_device_title.visibility = View.GONE
                    bluetooth_info.visibility = View.GONE
                    cl_obu_active_progress_hint.visibility = View.VISIBLE
                    Glide.with(requireContext())
                        .load(com.app.features.webview.R.drawable.loading_two)
                        .into(iv_obu_active_progress)
                    // If either the device info or the OBU info is missing, the card sector is
                    // read first. Only when both are already held does the flow go straight to the
                    // card-info read.
                    if (sharedBleViewModel.currentDeviceInfo == null || sharedBleViewModel.obuInfo == null) {
                        LogUtil.d(tag,"发行激活-OBU脱落激活-获取卡签信息")
                        obuBleViewModel.readCardSector()
                    }else{
                        // industryDefine is parsed as hex, so "0A" gives 10. Any exception, such
                        // as one from a non-hex string, falls back to defaultStatus (0) and the
                        // flow carries on.
                        val obuVersion: Int = try {
                            obuBleViewModel.obuInfo.industryDefine.toInt(16)
                        } catch (e: Exception) {
                            defaultStatus
                        }
                        LogUtil.i(tag,"获取到Obu版本号 obuVersion = $obuVersion")
                        obuBleViewModel.readCardInfo()
                    }
                }
            }

            //设备连接断开
            BluetoothStatus.DEVICE_DISCONNECTED -> {
                // This restores the same panel that showDeviceInfo controls, so the loading hint
                // is hidden again and the user can pick a device.
                showDeviceInfo()
            }

            else -> {}
        }
    }
}
