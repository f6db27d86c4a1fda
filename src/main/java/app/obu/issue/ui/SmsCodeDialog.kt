/*
 * Shows a bottom-sheet dialog that sends and then checks an SMS code for one of four business
 * types, chosen by an integer argument. The builder methods put type, phone, plate and plate color
 * into the arguments bundle, and onCreateView copies them into the fragment-scoped
 * ObuCodeViewModel. The send and confirm buttons are RxBinding click streams, throttled to one
 * click per second, that pick an endpoint by model.page. Requests go through
 * CommonUtils.applyRequestPipeline, and their consumers write results into the model.
 * onViewCreated observes the model's LiveData to update the code field and react to results, and
 * the edit field and model.codeInput stay in sync in both directions.
 */
package app.obu.issue.ui

import com.jakewharton.rxbinding3.view.clicks
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.CardIssueCodeSendErrorConsumer
import app.obu.connect.CardIssueCodeSentConsumer
import app.obu.connect.CardIssueCodeVerifiedConsumer
import app.obu.connect.CardIssueCodeVerifyErrorConsumer
import app.obu.connect.DropActiveCodeSendErrorConsumer
import app.obu.connect.DropActiveCodeSentConsumer
import app.obu.connect.DropActiveCodeVerifiedConsumer
import app.obu.connect.DropActiveCodeVerifyErrorConsumer
import app.obu.connect.ObuCodeViewModel
import app.obu.connect.RewriteCodeSendErrorConsumer
import app.obu.connect.RewriteCodeSentConsumer
import app.obu.connect.RewriteCodeVerifiedConsumer
import app.obu.connect.RewriteCodeVerifyErrorConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.privevia.log.LogUtil
import unnamed.VerifyCodeResultLambda
import java.util.concurrent.TimeUnit

class SmsCodeDialog : BottomSheetDialogFragment() {

    /**
     * Holds only the two button click subscriptions. Request subscriptions go into the view
     * model's own disposables instead.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * viewModels() gives each dialog instance its own model, but onCreateView overwrites page,
     * phone and plate from the arguments every time the view is built.
     */
    private val viewModel : ObuCodeViewModel by viewModels()
    /**
     * 2 * 60 * 1000 = 120000 ms, which is the length of the resend lock.
     */
    private val timeoutMillis = 2 * 60 * 1000
    internal var getCodeButton: MaterialButton? = null
    /**
     * The timer ticks every 200 ms, but onTick floors to whole seconds, so the label changes about
     * once every five ticks.
     */
    private val tickIntervalMillis = 200
    /**
     * Counts down from 120000 ms: a first tick at 119800 ms shows 119800 / 1000 = "119 s". When it
     * finishes, it re-enables the button and restores its label.
     */
    val countDownTimer = object : CountDownTimer(
        timeoutMillis.toLong(), tickIntervalMillis.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
            // Long division floors, so 1999 ms shows "1 s" and the last ticks under 1000 ms show
            // "0 s" before onFinish runs.
            getCodeButton?.text= (millisUntilFinished / 1000).toString()+" s"
        }
        override fun onFinish() {
            getCodeButton?.isEnabled = true
            getCodeButton?.text = activity?.getString(R.string.btn_code_text) }
    }

    /**
     * Merges the type into an existing bundle or creates one, so it can be chained with
     * withPhoneAndPlate in either order without losing keys. onCreateView reads the values.
     */
    fun withBussType(bussType: Int): SmsCodeDialog {
        arguments?.putInt(KEY_BUSS_TYPE, bussType) ?: run { arguments = bundleOf(KEY_BUSS_TYPE to bussType) }
        return this
    }

    /**
     * Uses the same merge-or-create rule as withBussType, so keys written earlier are kept.
     */
    fun withPhoneAndPlate(tel: String, vehiclePlate: String, vehiclePlateColor: Int): SmsCodeDialog {
        arguments?.let {
            it.putString(KEY_PHONE, tel)
            it.putString(KEY_VEHICLE, vehiclePlate)
            it.putInt(KEY_VEHICLE_COLOR, vehiclePlateColor)
        } ?: run {
            arguments = bundleOf(
                KEY_PHONE to tel,
                KEY_VEHICLE to vehiclePlate,
                KEY_VEHICLE_COLOR to vehiclePlateColor)
        }
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached. The custom theme styles the sheet.
        return BottomSheetDialog(context!!, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val model = getViewModel()
        val arguments = this.arguments
        // The ?: default applies only when there is no bundle at all. A bundle without the type
        // key gives getInt = 0, which matches no page branch, so both buttons then do nothing.
        model.page = arguments?.getInt(KEY_BUSS_TYPE) ?: INVENTORY_CARD
        model.vehiclePlate = arguments?.getString(KEY_VEHICLE) ?: ""
        // This is likewise null only without a bundle; a missing key gives 0.
        model.vehiclePlateColor = arguments?.getInt(KEY_VEHICLE_COLOR)
        model.phone = arguments?.getString(KEY_PHONE) ?: ""
        // Clears any earlier code. postValue is applied later on the main thread, not immediately.
        model.codeInput.postValue("")
        val view = inflater.inflate(R.layout.dialog_smscode_verify, container, false)
        view.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        // Kept in a field so the timer callbacks and SendCodeClickAction can change its state and
        // label.
        getCodeButton = view.findViewById(R.id.btn_get_code)
        // throttleFirst drops repeat taps within one second of the first; SendCodeClickAction also
        // disables the button on the first tap.
        disposables.add(
            (getCodeButton!!).clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(SendCodeClickAction(getCodeButton!!, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        val phoneTextView = view.findViewById<AppCompatTextView>(R.id.tv_phone_value)
        val phoneModel = getViewModel()
        // Only the card issue types show the phone number masked
        val setText = when (phoneModel.page) {
            // Example: "12345678901" becomes "123" + "****" + "8901". Characters past index 11 are
            // dropped, and numbers shorter than 11 characters are shown unmasked.
            INVENTORY_CARD, INVENTORY_CARD2 -> if (phoneModel.phone.length >= 11) {
                val concatThreeStrings =
                    CommonUtils.concatThreeStrings(
                        phoneModel.phone.substring(0, 3),
                        "****",
                        phoneModel.phone.substring(7, 11)
                    )
                concatThreeStrings
            } else {
                phoneModel.phone
            }
            // The active type and every other page show the phone unchanged.
            OBU_ACTIVE_CARD -> phoneModel.phone
            else -> phoneModel.phone
        }
        phoneTextView.text = setText

        val codeEditTextView = view.findViewById<AppCompatEditText>(R.id.tv_check_value)
        // Pushes every edit into model.codeInput. The equality check breaks the loop with
        // SmsCodeTextObserver, which writes model changes back into this field.
        codeEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                with(getViewModel()) {
                    val codeStr = s.toString()
                    if (this.codeInput.value != codeStr) {
                        LogUtil.d("leoTAG", "codeStr changed")
                        // setValue takes effect at once; it is legal here because TextWatcher
                        // callbacks run on the main thread.
                        this.codeInput.value = codeStr
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // SmsCodeTextObserver reads and writes the field through this reference.
        this.codeInput = codeEditTextView

        val titleTextView = view.findViewById<AppCompatTextView>(R.id.tv_smscode_title)
        titleTextView.text = getString(R.string.obu_issued_verify_title)

        val btnApplyDetermine = view.findViewById<AppCompatButton>(R.id.btn_apply_determine)

        // The confirm button validates the code with checkCodeInput, then calls the verify
        // endpoint for the current page. A false check sends nothing.
        disposables.add(
            (btnApplyDetermine).clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(io.reactivex.functions.Consumer<Unit> {
                val model = getViewModel()
                val context = requireContext()
                when (model.page) {
                    // codeInput.value!! assumes the value is non-null once checkCodeInput passes.
                    INVENTORY_CARD, INVENTORY_CARD2 -> if (model.checkCodeInput(context)) {
                        val modelDisposables = model.disposables
                        val repository = ApiRepository.getInstance()
                        // Card issue verifies with issueVersionNo and phone, while the two OBU
                        // types use versionNo with the plate and color.
                        val versionNo = model.issueVersionNo
                        val tel = model.phone
                        val securityCode = model.codeInput.value!!
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .verifyCardIssueSmsCode(versionNo, tel, securityCode)
                        // The cast requires the host context to be a FragmentActivity, which
                        // RetryOnAuthError receives.
                        val activity = context as FragmentActivity
                        // Kept in model.disposables, so this dialog's onDestroy does not cancel
                        // the request. The outcome reaches the UI only through the model's
                        // LiveData.
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context
                            ).subscribe(CardIssueCodeVerifiedConsumer(model), CardIssueCodeVerifyErrorConsumer(model),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                    // This mirrors the card-issue branch with the active-card verify endpoint and
                    // its own pair of consumers.
                    OBU_ACTIVE_CARD -> if (model.checkCodeInput(context)) {
                        val modelDisposables = model.disposables
                        val repository = ApiRepository.getInstance()
                        val securityCode = model.codeInput.value!!
                        val versionNo = model.versionNo
                        val vehiclePlate = model.vehiclePlate
                        val vehiclePlateColor = model.vehiclePlateColor
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .verifyObuDropActiveSmsCode(securityCode, versionNo, vehiclePlate, vehiclePlateColor)
                        val activity = context as FragmentActivity
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026      )\n                )", repository, context
                            ).subscribe(DropActiveCodeVerifiedConsumer(model), DropActiveCodeVerifyErrorConsumer(model),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                    // This is the same pattern with the rewrite verify endpoint and its consumers.
                    OBU_DROPED_CARD -> if (model.checkCodeInput(context)) {
                        val modelDisposables = model.disposables
                        val repository = ApiRepository.getInstance()
                        val securityCode = model.codeInput.value!!
                        val versionNo = model.versionNo
                        val vehiclePlate = model.vehiclePlate
                        val vehiclePlateColor = model.vehiclePlateColor
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .verifyRewriteSmsCode(securityCode, versionNo, vehiclePlate, vehiclePlateColor)
                        val activity = context as FragmentActivity
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026      )\n                )", repository, context
                            ).subscribe(RewriteCodeVerifiedConsumer(model), RewriteCodeVerifyErrorConsumer(model),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                }
            }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))


        return view
    }

    /**
     * Releases the two button subscriptions and stops the resend countdown; requests sit in the
     * view model's disposables.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Without cancel, the timer keeps ticking after destruction and holds this fragment until
        // the 120 s run ends.
        countDownTimer.cancel()
        // dispose() rather than clear(): any later add to this composite is disposed at once.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getViewModel()) {
            // Bound to viewLifecycleOwner, so each observer stops when the view is destroyed.
            // SmsCodeTextObserver mirrors model text into the field.
            codeInputs.observe(viewLifecycleOwner, SmsCodeTextObserver(this@SmsCodeDialog))
            // The result, toast and navigation handlers each receive this dialog so they can act
            // on it.
            codeSubmitResults.observe(viewLifecycleOwner, EventObserver(CodeResultHandler(this@SmsCodeDialog)))
            toastMessages.observe(viewLifecycleOwner, EventObserver(ShowMessageHandler(this@SmsCodeDialog)))
            submitResults.observe(viewLifecycleOwner, EventObserver(NavigateOnSuccessHandler(this@SmsCodeDialog)))
            // Active and drop results use the same handler class, told apart by the first
            // argument, 0 or 1.
            activeResults.observe(viewLifecycleOwner, EventObserver(VerifyCodeResultLambda(0, this@SmsCodeDialog)))
            dropResults.observe(viewLifecycleOwner, EventObserver(VerifyCodeResultLambda(1, this@SmsCodeDialog)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This is null until onCreateView assigns it. SmsCodeTextObserver uses it through safe calls.
     */
    internal var codeInput: AppCompatEditText? = null

    /**
     * Handles a send tap: disables the button, then starts the send request for the current page.
     * In this class, only countDownTimer.onFinish enables the button again.
     */
    private class SendCodeClickAction(
        private val button: MaterialButton,
        private val dialog: SmsCodeDialog
    ) : io.reactivex.functions.Consumer<Any> {
        override fun accept(o: Any) {
            button.isEnabled = false
            with(dialog.getViewModel()) {
                val context = dialog.requireContext()
                when (page) {
                    // Card issue sends the code to the phone number; the two OBU types send by
                    // plate and plate color.
                    INVENTORY_CARD, INVENTORY_CARD2 -> {
                        val tel = phone
                        val modelDisposables = disposables
                        val repository = ApiRepository.getInstance()
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .sendCardIssueSmsCode(tel)
                        val activity = context as FragmentActivity
                        // Like the verify requests, the subscription lives in the model's
                        // disposables, and the consumers report success or failure to the model.
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context
                            ).subscribe(CardIssueCodeSentConsumer(this), CardIssueCodeSendErrorConsumer(this),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                    OBU_ACTIVE_CARD -> {
                        val modelDisposables = disposables
                        val repository = ApiRepository.getInstance()
                        val plate = vehiclePlate
                        val plateColor = vehiclePlateColor
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .sendObuDropActiveSmsCode(plate, plateColor)
                        val activity = context as FragmentActivity
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context
                            ).subscribe(DropActiveCodeSentConsumer(this), DropActiveCodeSendErrorConsumer(this),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                    OBU_DROPED_CARD -> {
                        val modelDisposables = disposables
                        val repository = ApiRepository.getInstance()
                        val plate = vehiclePlate
                        val plateColor = vehiclePlateColor
                        val request = ApiStrategy.getInstance().provideApiService(context)
                            .sendRewriteSmsCode(plate, plateColor)
                        val activity = context as FragmentActivity
                        modelDisposables.add(
                            CommonUtils.applyRequestPipeline(
                                request,
                                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context
                            ).subscribe(RewriteCodeSentConsumer(this), RewriteCodeSendErrorConsumer(this),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Java callers see this as obtainViewModel(); the nested classes and handlers use it to reach
     * the model.
     */
    @JvmName("obtainViewModel")
    fun getViewModel(): ObuCodeViewModel = viewModel

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Argument bundle keys, written by the builder methods and read in onCreateView.
         */
        private const val KEY_BUSS_TYPE = "BussType"
        private const val KEY_PHONE = "Phone"
        private const val KEY_VEHICLE = "VehiclePlate"
        private const val KEY_VEHICLE_COLOR = "VehiclePlateColor"

        /**
         * The values of model.page. They are private, so callers pass the raw ints 1 to 4 to
         * withBussType.
         */
        private const val INVENTORY_CARD = 1
        private const val INVENTORY_CARD2 = 2
        private const val OBU_ACTIVE_CARD = 3
        private const val OBU_DROPED_CARD = 4
    }

}
