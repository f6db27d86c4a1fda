/*
 * Shows a bottom-sheet dialog that sends an after-sales SMS code for a card number and then
 * submits a report-loss or termination request with the typed code. The caller supplies the card
 * number and phone through withCardAndPhone before the dialog is shown, and the phone is displayed
 * masked. A send tap disables the button and starts a request through the view model. Each smsSend
 * emission starts a two-minute countdown on the button, and result events of type 1 or 3 re-enable
 * it. A confirm tap needs a prior smsSend value and a non-empty code, and each smsVerify event
 * shows a toast chosen by type and finishes the host activity.
 */
package app.aftersales.detail

import com.jakewharton.rxbinding3.view.clicks

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.etc.aftersales.obu.createViewModelFactory
import app.remote.request.PipelineTransformer
import app.ui.viewmodel.SmsSendErrorConsumer
import app.ui.viewmodel.SmsSendSuccessConsumer
import app.ui.viewmodel.SmsVerifyErrorConsumer
import app.ui.viewmodel.SmsVerifySuccessConsumer
import app.ui.viewmodel.SmsVerifyViewModel
import app.util.CommonUtils
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

class SmsCodeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Total countdown length: 2 × 60 × 1000 = 120000 ms, the time the button label counts down
     * after a code is sent.
     */
    private val COUNTDOWN_MILLIS = 2 * 60 * 1000
    /**
     * Tick interval: at 200 ms the label is refreshed about five times per displayed second, so
     * the shown number changes close to each whole-second boundary.
     */
    private val TICK_MILLIS = 200
    /**
     * Kept so the timer and the result observer can relabel or re-enable the send button; it is
     * nulled in onDestroyView, and every use goes through ?. so later callbacks change nothing.
     */
    private var codeButton: MaterialButton? = null
    private var checkInput: AppCompatEditText? = null
    /**
     * Holds only the two click subscriptions; network calls go into the view model's own
     * compositeDisposable, so clearing this container does not cancel them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val viewModel by viewModels<SmsVerifyViewModel> { createViewModelFactory(this) }
    /**
     * Created once per fragment instance and started from the full 120 s on each smsSend event
     * observed in onViewCreated.
     */
    private val countDownTimer = object : CountDownTimer(COUNTDOWN_MILLIS.toLong(), TICK_MILLIS.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates: 119800 ms left shows "119 s", and a remainder below 1000
            // ms shows "0 s" until onFinish runs.
            codeButton?.text = "${millisUntilFinished / 1000} s"
        }

        // Runs after the full countdown and returns the button to its clickable default state.
        override fun onFinish() {
            codeButton?.isEnabled = true
            codeButton?.text = context?.getString(R.string.btn_code_text)
        }
    }

    /**
     * Stores the card number and phone and returns this for chaining, so it must run before
     * onCreateView reads them. An existing bundle is updated in place, which keeps any other
     * arguments already set; otherwise a new bundle is created.
     */
    fun withCardAndPhone(phoneStr: String, cardNo: String): SmsCodeDialogFragment {
        arguments?.apply {
            putString(ARG_CARDNO, cardNo)
            putString(ARG_PHONE, phoneStr)
        } ?: run {
            arguments = bundleOf(ARG_CARDNO to cardNo, ARG_PHONE to phoneStr)
        }
        return this
    }

    /**
     * Applies the transparent bottom-sheet theme; context!! throws if the fragment is not attached
     * when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            context!!,
            R.style.TransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_smscode_verify, container, false)
        val close = view.findViewById<ImageView>(R.id.iv_close)
        close?.setOnClickListener {
            dismiss()
        }
        val sendButton = view.findViewById<MaterialButton>(R.id.btn_get_code)
        // throttleFirst lets the first tap through and drops further taps for the next second, so
        // a quick double tap does not send two codes.
        disposables.add(
            sendButton.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    // Disabled before the request starts so no second send can begin. The timer's
                    // onFinish or a result event of type 1 or 3 turns it back on.
                    sendButton.isEnabled = false
                    // Nothing is sent when the arguments hold no card number.
                    arguments?.getString(ARG_CARDNO)?.let {
                        // 发送售后短信验证码
                        val smsViewModel = getViewModel()
                        val requestContext = smsViewModel.context
                        // The request is tracked by the view model and its outcome goes to
                        // consumers bound to the view model, not to this fragment; the UI reacts
                        // only through the smsSend and result observers in onViewCreated.
                        smsViewModel.compositeDisposable.add(
                            CommonUtils.composeRequest(
                                ApiStrategy.getInstance().provideApiService(requestContext)
                                    .sendAftersaleSmsCode(it),
                                PipelineTransformer(
                                    ResponseMapper,
                                    ErrorMapper,
                                    RetryOnAuthError(requestContext as FragmentActivity),
                                    GlobalErrorLogger
                                ),
                                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                                smsViewModel.repository,
                                requestContext
                            ).subscribe(
                                SmsSendSuccessConsumer<Any>(smsViewModel),
                                SmsSendErrorConsumer<Any>(smsViewModel),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                        )
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        // The timer and the result observer reach the send button only through this field.
        codeButton = sendButton

        val phoneValue = view.findViewById<TextView>(R.id.tv_phone_value)
        val phone = arguments?.getString(ARG_PHONE)
        phone?.run {
            // At 11 characters or more, the first three and characters 8 to 11 are kept:
            // "12345678901" shows as "123 **** 8901". Characters past the 11th are dropped, and
            // shorter strings are shown unmasked.
            if (this.length >= 11) {
                // 隐藏手机号中间四位
                val phoneBegin = this.substring(0, 3)
                val phoneEnd = this.substring(7, 11)
                phoneValue.text = "$phoneBegin **** $phoneEnd"
            } else {
                phoneValue.text = this
            }
        }
        // Kept as a field so the confirm handler reads the text as it is at tap time.
        checkInput = view.findViewById(R.id.tv_check_value)
        val button = view.findViewById<AppCompatButton>(R.id.btn_apply_determine)
        disposables.add(
            button.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    // A missing field or text gives an empty string and a length of 0. A length of
                    // 0 later shows the input-hint toast instead of sending a request.
                    val checkValue = checkInput?.text?.toString() ?: ""
                    val count = checkInput?.text?.length ?: 0
                    val aeasCardNo = arguments?.getString(ARG_CARDNO) ?: ""
                    // The module from the latest smsSend event is needed for the request. Without
                    // one, a toast asks the user to get a code first, and return@subscribe ends
                    // only this tap, so the click subscription stays active.
                    val model = getViewModel().smsSend.value?.peekContent()?.module ?: run {
                        ToastUtils.showShort(R.string.tv_get_smscode)
                        return@subscribe
                    }
                    // The type number from the arguments is passed to applyReportLoss as the
                    // request type.
                    arguments?.getInt(ARG_TYPE)?.let {
                        if (count != 0) {
                            // 提交挂失/注销申请
                            val smsViewModel = getViewModel()
                            val requestContext = smsViewModel.context
                            smsViewModel.compositeDisposable.add(
                                CommonUtils.composeRequest(
                                    ApiStrategy.getInstance().provideApiService(requestContext)
                                        .applyReportLoss(aeasCardNo, checkValue, it, model),
                                    PipelineTransformer(
                                        ResponseMapper,
                                        ErrorMapper,
                                        RetryOnAuthError(requestContext as FragmentActivity),
                                        GlobalErrorLogger
                                    ),
                                    "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                                    smsViewModel.repository,
                                    requestContext
                                ).subscribe(
                                    SmsVerifySuccessConsumer<Any>(smsViewModel),
                                    SmsVerifyErrorConsumer<Any>(smsViewModel),
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                            )
                        } else {
                            ToastUtils.showShort(R.string.tv_code_input_hint)
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the click subscriptions when the fragment itself is destroyed; requests held by
        // the view model are not touched.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so emissions reach this handler only while the view exists.
        getViewModel().smsSend.observe(viewLifecycleOwner, EventObserver {
            countDownTimer.start()
        })
        getViewModel().result.observe(viewLifecycleOwner, EventObserver {
            // Types 1 and 3 re-enable the send button and restore its default label. Type 2 only
            // toasts the message, and any other type is ignored.
            when (it.type) {
                1 -> {
                    codeButton?.isEnabled = true
                    codeButton?.text = requireContext().getString(R.string.btn_code_text)
                }
                3 -> {
                    codeButton?.isEnabled = true
                    codeButton?.text = requireContext().getString(R.string.btn_code_text)
                }
                2 -> {
                    ToastUtils.showShort(it.msg)
                }
                else -> Unit
            }
        })
        getViewModel().smsVerify.observe(viewLifecycleOwner, EventObserver {
            // ARG_TYPE picks the toast: 1 for report loss, 2 for termination, and nothing for any
            // other value. The host activity is finished in every case.
            when (arguments?.getInt(ARG_TYPE)) {
                TYPE_REPORT_LOSS -> {
                    ToastUtils.showShort(R.string.tv_report_loss_success)
                }
                TYPE_TERMINATE_CARD -> {
                    ToastUtils.showShort(R.string.tv_termination_success)
                }
                else -> Unit
            }
            activity?.finish()
        })
    }

    @JvmName("smsVerifyViewModel") fun getViewModel(): SmsVerifyViewModel {
        return viewModel
    }

    /**
     * Cancels the timer before the view goes so no later tick writes to the old button. It then
     * drops the reference so the destroyed view is not held.
     */
    override fun onDestroyView() {
        countDownTimer.cancel()
        codeButton = null
        super.onDestroyView()
    }

    /**
     * Bundle keys used by withCardAndPhone and the handlers, plus the type values compared in the
     * smsVerify observer.
     */
    companion object {
        private const val ARG_CARDNO = "CardNo"
        private const val ARG_PHONE = "Phone"
        private const val ARG_TYPE = "Type"
        private const val TYPE_REPORT_LOSS = 1
        private const val TYPE_TERMINATE_CARD = 2
    }
}
