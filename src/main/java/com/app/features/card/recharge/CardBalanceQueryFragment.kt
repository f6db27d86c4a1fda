/*
 * Shows a card balance screen that waits for the box's Bluetooth connection, then sends three card
 * commands through the shared ObuBleViewModel. Once connected, the device panel is swapped for a
 * progress card. A protocol result or a disconnect swaps it back. Card info events from the model
 * go to the handler from cardInfoHandler, which subclasses can override. The model must be handed
 * to the base class in onViewCreated before any Bluetooth callback or the observer setup reads
 * obuBleViewModel.
 */
package com.app.features.card.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import app.ble.scan.BaseBleFragment
import app.ble.viewmodel.BoxCommandUtil
import app.bluetooth.scan.model.ObuBleViewModel
import app.bluetooth.scan.model.ObuParamsCallback
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.CardInfoNavigateLambda
import app.protocol.card.CardInfoGuoBiao
import app.protocol.pboc.PbocCommand
import app.scan.FlagLiveData
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.privevia.nmairrecharge.R

open class CardBalanceQueryFragment : BaseBleFragment() {
    val tag3: String = CardBalanceQueryFragment::class.java.simpleName

    /**
     * Scoped to the activity, so this fragment shares one instance with its host and the other
     * fragments there; the factory runs only when no instance exists yet.
     */
    private val viewModel: ObuBleViewModel by activityViewModels {
        MenuUtils.createViewModelFactory(this)
    }

    //蓝牙搜索
    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {
    }
    /**
     * Every protocol result, whatever its status, restores the device-info view and hides the
     * progress card.
     */
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
        showDeviceInfo()
    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when (bluetoothStatus) {
            BluetoothStatus.DEVICE_CONNECT_DONE -> {//连接成功 开始拉卡
                // This is the reverse of showDeviceInfo: the device title and info are hidden and
                // the progress card is shown.
                requireView().findViewById<AppCompatTextView>(R.id.tv_device_title)
                    .setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.bluetooth_info)
                    .setVisibility(View.GONE)
                requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint)
                    .setVisibility(View.VISIBLE)
                // Glide keeps the loading drawable in the progress image until the card is hidden
                // again.
                com.bumptech.glide.Glide.with(requireContext()).load(com.app.features.webview.R.drawable.loading_two)
                    .into(
                        requireView().findViewById<AppCompatImageView>(R.id.iv_card_recharge_progress)
                    )
                val bleViewModel = obuBleViewModel
                // The three commands go as one list in the order built here, and the callback is
                // built on the same model. The cast to a nullable element list only changes the
                // static type, since generics are erased at runtime.
                bleViewModel.sendIccCommands(
                    true,
                    true,
                    mutableListOf<PbocCommand>(
                        PbocCommand(
                            BoxCommandUtil.hexToBytes(BoxCommandUtil.emptyHexTwo()),
                            false,
                            false
                        ),
                        PbocCommand(
                            BoxCommandUtil.hexToBytes(BoxCommandUtil.emptyHexFour()),
                            true,
                            false
                        ),
                        PbocCommand(
                            BoxCommandUtil.hexToBytes(BoxCommandUtil.emptyHexFive()),
                            true,
                            false
                        )
                    ) as MutableList<PbocCommand?>,
                    ObuParamsCallback(bleViewModel))
            }

            BluetoothStatus.DEVICE_DISCONNECTED -> {//断开设备蓝牙连接
                // A disconnect uses the same reset as a protocol result, so the user sees the
                // device panel again.
                showDeviceInfo()
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_balance_query, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so that the base class's view setup already finds the model in place.
        initObuBleViewModel(viewModel)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The title is set on each resume, so it comes back when the user returns from another
        // screen.
        getViewModelActivity().setTitle(getString(com.app.features.webview.R.string.card_balance_query))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it is dropped with the view and added
        // again for a recreated view; onActivityCreated runs after onViewCreated, so the model is
        // set by then.
        obuBleViewModel.deviceEventData.observe(
            viewLifecycleOwner,
            EventObserver(cardInfoHandler())
        )
    }

    /** What a card read from the box leads to: here its balance page. */
    open fun cardInfoHandler(): (CardInfoGuoBiao) -> Unit = CardInfoNavigateLambda(this)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //展示绑定设备信息
    fun showDeviceInfo() {
        // requireView throws IllegalStateException when there is no view, so this must only run
        // while the fragment's view exists.
        requireView().findViewById<AppCompatTextView>(R.id.tv_device_title)
            .setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.bluetooth_info).setVisibility(View.VISIBLE)
        requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint)
            .setVisibility(View.GONE)
    }

}
