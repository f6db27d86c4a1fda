/*
 * Runs one of three actions of the card recharge first step on a string, chosen by type. Type 0
 * stores the string as the verification code and requests the card list. Type 1 opens a bottom
 * sheet for checking an unbound card by SMS, with the string shown as the phone number. Type 2
 * stores the string as the phone number and starts the countdown. Every branch casts target to
 * CardRechargeStepOneFragment and keeps its state in that fragment's fields, and any other type
 * throws NullPointerException.
 */
package unnamed

import com.jakewharton.rxbinding3.view.clicks
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import app.core.features.card.recharge.CloseBindCheckClickListener
import app.card.viewmodel.CardBindListConsumer
import app.card.viewmodel.ErrorConsumerCode1
import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class CardRechargeStepLambda(val type: Int, val target: Any) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        when (type) {
            0 -> {
                val data = it
                target as CardRechargeStepOneFragment
                target.run {
                    verifyCode = data
                    val cardViewModel = stepOneViewModel
                    // The card list result goes to CardBindListConsumer and errors go to
                    // ErrorConsumerCode1, both bound to the view model, which also keeps the
                    // disposable.
                    val disposable = cardViewModel.remoteRepository.reqCardList(cardViewModel.context).subscribe(
                        CardBindListConsumer(cardViewModel),
                        ErrorConsumerCode1(cardViewModel),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    cardViewModel.addDisposable(disposable)
                }
            }
            1 -> {
                val data = it
                target as CardRechargeStepOneFragment
                target.run {
                    // A new dialog is built on every call and replaces the one held in the field,
                    // so ?. below never sees null here.
                    bottomSheetDialog = BottomSheetDialog(requireContext())
                    val bottomCardView = View.inflate(
                        requireContext(),
                        com.app.features.webview.R.layout.no_binding_card_check,
                        null
                    )
                    val close = bottomCardView.findViewById<AppCompatImageView>(
                        com.app.features.webview.R.id.iv_close
                    )
                    val phoneTextView = bottomCardView.findViewById<AppCompatAutoCompleteTextView>(
                        com.app.features.webview.R.id.au_tv_account
                    )
                    // These views go into fragment fields rather than locals so later branches and
                    // the click consumers can reach them, and btnGetCode must be set before
                    // btnGetCode.clicks() reads it.
                    codeInput =
                        bottomCardView.findViewById(com.app.features.webview.R.id.tv_code)
                    btnGetCode =
                        bottomCardView.findViewById(com.app.features.webview.R.id.btn_get_code)
                    tvCodeSendHint =
                        bottomCardView.findViewById(com.app.features.webview.R.id.tv_code_send_hint)
                    btnCheck =
                        bottomCardView.findViewById(com.app.features.webview.R.id.btn_check)
                    bottomSheetDialog?.setContentView(bottomCardView)
                    close.setOnClickListener(CloseBindCheckClickListener(this))
                    phoneTextView.setText(data)
                    phoneTextView.isEnabled = false
                    val timeUnit = TimeUnit.SECONDS
                    val getCodeClicks: io.reactivex.Observable<Unit> = btnGetCode.clicks()
                    // throttleFirst passes the first click and drops the others for one second, so
                    // clicks at 0 ms, 300 ms and 1200 ms give two events, at 0 and 1200 ms.
                    // ON_ERROR_MISSING reports a stream error to RxJavaPlugins.
                    val getCodeDisposable = getCodeClicks.throttleFirst(1L, timeUnit).subscribe(
                        CardRechargeSmsConsumer(0, this, data),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    addDisposable(getCodeDisposable)
                    // Same throttling for the check button; CardRechargeSmsConsumer type 1 handles
                    // it, and type 0 handles get-code.
                    val checkDisposable = btnCheck.clicks().throttleFirst(1L, timeUnit).subscribe(
                        CardRechargeSmsConsumer(1, this, data),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    addDisposable(checkDisposable)
                    bottomSheetDialog?.show()
                }
            }
            2 -> {
                val data = it
                target as CardRechargeStepOneFragment
                target.run {
                    phoneNo = data
                    tvCodeSendHint.visibility = View.VISIBLE
                    countDownTimer.start()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
