/*
 * Drives a card-binding screen that waits for a Bluetooth device, reads a card sector, and then
 * reacts to the binding steps reported by its view model. Bluetooth status changes switch the
 * layout between the device-info view and a loading indicator. Reaching INIT_DEVICE_DONE starts
 * the sector read. Results come back as LiveData events that onActivityCreated routes to callback
 * objects built around this fragment, which reach the view model through getCardViewModel. A
 * 120-second countdown shows the seconds left in tvCodeSendHint and re-enables btnGetCode when it
 * ends.
 */
package com.app.features.etc.binding

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.bindcard.callbacks.BindReadErrorCallback
import app.bindcard.callbacks.BindReadSuccessCallback
import app.bindcard.callbacks.CardBindCheckCallback
import app.bindcard.callbacks.CardReadCallback
import app.bindcard.callbacks.createViewModelFactory
import app.bindcard.viewmodel.BindCardReadCardViewModel
import com.bumptech.glide.Glide
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import kotlinx.android.synthetic.main.fragment_bind_card_read_card_fragment.*
import unnamed.BindCardCodeLambda

class BindCardReadCardFragment  : BaseBleFragment() {

    val TAG = "CardRechargeStepOneFragment"

    /**
     * The view model is created through createViewModelFactory() rather than the default factory.
     * It stays private, so outside code reaches it only through getCardViewModel.
     */
    private val viewModel: BindCardReadCardViewModel by viewModels { createViewModelFactory() }

    /**
     * This lateinit field and tvCodeSendHint must be assigned before the countdown ticks or
     * finishes. Otherwise reading them throws UninitializedPropertyAccessException.
     */
    lateinit var btnGetCode: AppCompatButton

    lateinit var tvCodeSendHint: AppCompatTextView



    lateinit var btnSubmit: MaterialButton

    lateinit var btnCheck: MaterialButton

    lateinit var bottomSheetDialog: BottomSheetDialog


    lateinit var etCardCode: AppCompatEditText

    var cardNumber: String = ""

    var cardType: String = ""

    /**
     * 120 * 1000 = 120000 ms of countdown, ticking every 1000 ms.
     */
    private val totalMillis = 120 * 1000 // 总共的时间
    private val intervalMillis = 1 * 1000 // 计时间隔

    /**
     * The timer is built once, when the fragment is constructed. It is not rebuilt per view, so
     * the same instance is reused after a view is recreated.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(totalMillis.toLong(), intervalMillis.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
            val tvStr = this@BindCardReadCardFragment.getString(com.app.features.webview.R.string.tv_send_code_hint)
            // The remaining time is shown in whole seconds by integer division. For example,
            // 119400 ms left gives "119" in the hint's format string.
            tvCodeSendHint.text = String.format(tvStr, (millisUntilFinished / 1000).toString())
        }

        override fun onFinish() {
            cancel()
            tvCodeSendHint.visibility = View.GONE
            btnGetCode.isEnabled = true
        }
    }

    /**
     * Every protocol result restores the device-info layout, whatever its status.
     */
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus) {
        showBindingInfo()
    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        when(bluetoothStatus){
            BluetoothStatus.INIT_DEVICE_DONE -> {
                tv_device_title.visibility = View.GONE
                bluetooth_info.visibility = View.GONE
                cl_card_recharge_progress_hint.visibility = View.VISIBLE
                // The spinner image is loaded with the fragment's context, so requireContext()
                // throws if the fragment is detached when this status arrives.
                Glide.with(requireContext()).load(com.app.features.webview.R.drawable.loading_two).into(iv_card_recharge_progress)

                // The sector read is requested only after the device has finished initialising.
                // Its result arrives on deviceEventData, which onActivityCreated hands to
                // CardReadCallback.
                obuBleViewModel.readCardSector()
            }
            BluetoothStatus.DEVICE_DISCONNECTED ->{
                // A disconnect hides the loading indicator so the screen does not stay in the
                // progress state.
                showBindingInfo()
            }
            else -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // obuBleViewModel is already set here because onViewCreated runs before onActivityCreated.
        // The observers are tied to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed.
        obuBleViewModel.deviceEventData.observe(viewLifecycleOwner, EventObserver(onEventUnhandledContent = CardReadCallback(this)))


        getCardViewModel().orgCodeListResultLive.observe(viewLifecycleOwner,EventObserver(onEventUnhandledContent = CardBindCheckCallback(this)))

        // The card-number and phone results share one callback type, told apart by the first
        // argument, 0 or 1.
        getCardViewModel().cardNoResultLive.observe(viewLifecycleOwner,EventObserver<String>(onEventUnhandledContent = BindCardCodeLambda(0, this)))

        getCardViewModel().telPhoneResultLive.observe(viewLifecycleOwner,EventObserver<String>(onEventUnhandledContent = BindCardCodeLambda(1, this)))

        getCardViewModel().bindResultLive.observe(viewLifecycleOwner,EventObserver(onEventUnhandledContent = BindReadSuccessCallback(this)))

        getCardViewModel().errorResultLive.observe(viewLifecycleOwner,EventObserver(onEventUnhandledContent = BindReadErrorCallback(this)))

    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bind_card_read_card_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setToolbarBlue()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_bind_card_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.context = requireContext()
        // AndroidViewModelFactory.create builds a new instance on every call instead of taking one
        // from a ViewModelStore. Each view creation therefore gets a fresh ObuBleViewModel that is
        // not kept across configuration changes. The assignment happens before
        // super.onViewCreated, so the base class's handling already sees it.
        obuBleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
            ObuBleViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This reverses the INIT_DEVICE_DONE branch by showing the device title and info and hiding
     * the progress hint.
     */
    fun showBindingInfo(){
        tv_device_title.visibility = View.VISIBLE
        bluetooth_info.visibility = View.VISIBLE
        cl_card_recharge_progress_hint.visibility = View.GONE
    }

    fun getCardViewModel():BindCardReadCardViewModel = viewModel



    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown once the view is destroyed; otherwise onTick would keep writing to
        // tvCodeSendHint.
        countDownTimer.cancel()
    }

    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
