/*
 * Runs the first step of a card recharge over a Bluetooth device. Once the device reports it is
 * connected, the fragment hides the device info, shows a loading animation and asks
 * obuBleViewModel to read the card sector. Device events, messages and the results from
 * stepOneViewModel (bound cards, card number, balance, transfer, recharge, errors) are observed
 * and either written to text views or passed to callback lambdas that get this fragment. A
 * disconnect or any protocol result brings the device info panel back. The fragment also holds a
 * 120-second countdown for the verification code, which drives views declared lateinit here.
 */
package com.app.features.card.recharge

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.bluetooth.status.BluetoothStatus
import app.bluetooth.status.ProtocolResultStatus
import app.scan.FlagLiveData
import app.ble.scan.BaseBleFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.CardBindCheckLambda
import app.card.recharge.callbacks.CardInfoQueryLambda
import app.card.recharge.callbacks.PendingOrderCheckLambda
import app.card.viewmodel.CardCommonViewModel
import com.app.library.tools.components.utils.EventObserver
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class CardRechargeStepOneFragment : BaseBleFragment() {
    /**
     * None of these views are assigned in this class. They must be set before countDownTimer
     * starts, because onTick and onFinish read tvCodeSendHint and btnGetCode, and reading an unset
     * lateinit throws.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var codeInput: AppCompatEditText
    lateinit var btnGetCode: AppCompatButton
    lateinit var tvCodeSendHint: AppCompatTextView
    lateinit var btnSubmit: MaterialButton
    /**
     * 120000 ms at a 1000 ms interval gives a two-minute countdown that ticks about once a second.
     */
    private val countDownMillis = 120000
    private val countDownInterval = 1000
    override val logTag = "CardRechargeStepOne"

    val stepOneViewModel: CardCommonViewModel by viewModels {
        MenuUtils.createViewModelFactory(this)
    }

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity. It is passed to initObuBleViewModel in onViewCreated.
     */
    private val cardRechargeViewModel: ObuBleViewModel by activityViewModels {
        MenuUtils.createViewModelFactory(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_recharge_step_one, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_recharge))
    }

    /**
     * Scanner state changes are ignored on this screen.
     */
    override fun onScannerStateChanged(scannerStateLiveData: FlagLiveData) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks once the view is destroyed, so onTick and onFinish do not touch views after
        // they are gone.
        countDownTimer.cancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // In the fragment lifecycle, onViewCreated, and so initObuBleViewModel, runs before this
        // method.
        obuBleViewModel.let {
            it.deviceEventData.observe(viewLifecycleOwner, EventObserver(CardInfoQueryLambda(this)))
            it.messageEventData.observe(viewLifecycleOwner, EventObserver<String> { message ->
                LogUtil.d(logTag, "message = $message")
                requireView().findViewById<AppCompatTextView>(R.id.tv_card_recharge_step_hint)
                    .text = message
            })
        }

        stepOneViewModel.let {
            it.getCardBindListData().observe(
                viewLifecycleOwner,
                // The bound cards arrive after the card was read: a bound card goes on to its load
                // status, another card to the phone lookup.
                EventObserver(CardBindCheckLambda(this)))
            it.getCardNoData().observe(viewLifecycleOwner,
                                  EventObserver<String> { message ->
                                      requireView().findViewById<AppCompatTextView>(R.id.tv_card_code)
                                          .text = message
                                  })
            it.getBalanceData().observe(viewLifecycleOwner,
                                   EventObserver<String> { message ->
                                       requireView().findViewById<AppCompatTextView>(R.id.tv_card_balance)
                                           .text = message
                                   })

            // A null or empty transfer message is dropped. Error data below is shown as a toast
            // without that check.
            it.getTransferData().observe(viewLifecycleOwner,
                                    EventObserver { error ->
                                        if (!error.msg.isNullOrEmpty()){
                                            toastMessage(error.msg)
                                        }
                                    })

            // A null recharge value is skipped, and a non-null one goes to
            // PendingOrderCheckLambda.
            it.getRechargeData().observe(
                viewLifecycleOwner,
                EventObserver { balance ->
                    balance?.let(PendingOrderCheckLambda(this))
                })
            it.getErrorData().observe(
                viewLifecycleOwner,
                EventObserver { error ->
                    toastMessage(error.msg)
                })

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is passed in before super.onViewCreated, so the base class's setup runs with
        // it already given.
        initObuBleViewModel(cardRechargeViewModel)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onBluetoothStatus(bluetoothStatus: BluetoothStatus) {
        LogUtil.d(logTag, "圈存 deviceState = ${bluetoothStatus}")
        // Connected shows the loading animation and starts a card read. Disconnected shows the device
        // info. Other statuses leave the layout unchanged.
        when (bluetoothStatus) {
            BluetoothStatus.DEVICE_CONNECT_DONE -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_device_title)
                    .visibility = View.GONE

                requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.GONE

                requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint)
                    .visibility = View.VISIBLE
                // Glide plays the loading drawable in the progress image, tied to this fragment's
                // context.
                Glide.with(requireContext()).load(R.drawable.loading_two)
                    .into(requireView().findViewById<AppCompatImageView>(R.id.iv_card_recharge_progress))
                // The card data comes back through deviceEventData, which is observed in
                // onActivityCreated and handled by CardInfoQueryLambda.
                obuBleViewModel.readCardSector()

            }
            BluetoothStatus.DEVICE_DISCONNECTED ->{
                showBluetoothInfo()
            }

            else -> {}
        }
    }

    /**
     * Every protocol result, whatever its status, hides the progress card and shows the device
     * info again.
     */
    override fun onProtocolResult(protocolResultStatus: ProtocolResultStatus){
        showBluetoothInfo()
    }

    /**
     * Reverses the view changes made on DEVICE_CONNECT_DONE, but does not stop the Glide
     * animation.
     */
    private fun showBluetoothInfo() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_device_title)
            .visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.bluetooth_info).visibility = View.VISIBLE

        requireView().findViewById<CircularRevealCardView>(R.id.cl_card_recharge_progress_hint)
            .visibility = View.GONE
    }

    /**
     * These public fields are never read or changed in this class. The counter starts at zero and
     * the strings start empty.
     */
    var retryCount = 0

    var cardNo: String = ""

    var phoneNo: String = ""

    var verifyCode: String = ""

    /**
     * The timer is built with the fragment but never started in this class. onDestroyView cancels
     * it.
     */
    val countDownTimer = object : CountDownTimer(
        countDownMillis.toLong(),
        countDownInterval.toLong()
    ) {

        override fun onFinish() {
            cancel()
            // When the countdown ends, the hint is hidden and the get-code button is enabled again
            // so a new code can be requested.
            tvCodeSendHint.visibility = View.GONE
            btnGetCode.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so a tick at 119500 ms fills the string's
            // placeholder with "119".
            tvCodeSendHint.text =
                java.lang.String.format(
                    getString(R.string.tv_send_code_hint),
                    (millisUntilFinished / 1000).toString()
                )
        }
    }
}
