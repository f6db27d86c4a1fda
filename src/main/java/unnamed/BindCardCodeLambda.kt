/*
 * Acts as a (String) -> Unit callback whose branch is picked by caseIndex and whose receiver must
 * be a BindCardReadCardFragment. Case 0 takes a bank card number and builds a bottom-sheet dialog
 * from a layout. It stores the dialog's code field, get-code button, send hint and confirm button
 * on the fragment. It then wires one-second-throttled click streams and hands their disposables to
 * the fragment. Case 1 stores the string as the fragment's cardType, shows the send hint and
 * starts the fragment's countdown timer, using the same tvCodeSendHint field that case 0 points at
 * the dialog's hint view.
 */
package unnamed

import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.bindcard.callbacks.AgreementCheckListener
import app.bindcard.callbacks.AgreementClickHandler
import app.bindcard.callbacks.BindCardGetCodeConsumer
import app.bindcard.callbacks.BindCardSubmitConsumer
import app.bindcard.callbacks.DialogDismissListener
import com.app.features.etc.binding.BindCardReadCardFragment
import com.app.features.webview.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The receiver is cast without a check in each branch, so a receiver that is not a
 * BindCardReadCardFragment fails with ClassCastException on the first call.
 */
class BindCardCodeLambda(val caseIndex: Int, val receiver: Any) : (String) -> kotlin.Unit {
    /**
     * Any caseIndex other than 0 or 1 ends in a NullPointerException rather than doing nothing.
     */
    override fun invoke(p1: String): kotlin.Unit = when (caseIndex) {
                0 -> {
                    val fragment = receiver as BindCardReadCardFragment
                    // Here p1 is the card number: it is shown read-only in the account field and
                    // passed to both the get-code consumer and the submit consumer.
                    val bankCardNo = p1
                    // Each call inflates a fresh view and overwrites the fragment's
                    // bottomSheetDialog, etCardCode, btnGetCode, tvCodeSendHint and btnCheck, so
                    // those fields always refer to the most recently built dialog.
                    val showBindDialog: () -> kotlin.Unit = {
                        fragment.bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
                        val dialogView = View.inflate(fragment.requireContext(), R.layout.no_binding_card_check, null)
                        val tvHintBind = dialogView.findViewById<AppCompatTextView>(R.id.tv_hint_bind)
                        val ivClose = dialogView.findViewById<AppCompatImageView>(R.id.iv_close)
                        val auTvAccount = dialogView.findViewById<AppCompatAutoCompleteTextView>(R.id.au_tv_account)
                        val checkAgreeProtocol = dialogView.findViewById<AppCompatCheckBox>(R.id.check_agree_protocol)
                        val tvProtocol = dialogView.findViewById<AppCompatTextView>(R.id.tv_protocol)
                        fragment.etCardCode = dialogView.findViewById<AppCompatEditText>(R.id.tv_code)

                        fragment.btnGetCode = dialogView.findViewById<AppCompatButton>(R.id.btn_get_code)
                        fragment.tvCodeSendHint = dialogView.findViewById<AppCompatTextView>(R.id.tv_code_send_hint)
                        fragment.btnCheck = dialogView.findViewById<MaterialButton>(R.id.btn_check)
                        fragment.bottomSheetDialog?.setContentView(dialogView)

                        tvHintBind.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        tvHintBind.text = fragment.getString(R.string.tv_bind_hint_one)
                        ivClose.setOnClickListener(DialogDismissListener(fragment))
                        auTvAccount.setText(bankCardNo)
                        auTvAccount.isEnabled = false
                        checkAgreeProtocol.visibility = View.VISIBLE
                        tvProtocol.visibility = View.VISIBLE
                        tvProtocol.text = Html.fromHtml(fragment.getString(R.string.tv_bind_card_agree_protocol))
                        fragment.btnCheck.text = fragment.getString(R.string.tv_confirm_bind_card)
                        val protocolChecked = Ref.BooleanRef().apply { element = true }

                        val protocalClick = tvProtocol.clicks()
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe(AgreementClickHandler<Unit>(fragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        fragment.addDisposable(protocalClick)
                        checkAgreeProtocol.setOnCheckedChangeListener(AgreementCheckListener(protocolChecked))

                        val getCodeDisposable = fragment.btnGetCode.clicks()
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe(BindCardGetCodeConsumer(fragment, bankCardNo), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        fragment.addDisposable(getCodeDisposable)

                        val submitDisposable = fragment.btnCheck.clicks()
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe(BindCardSubmitConsumer(fragment, protocolChecked, bankCardNo), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        fragment.addDisposable(submitDisposable)
                        fragment.bottomSheetDialog?.show()
                    }
                    // The dialog is built and shown synchronously inside invoke. The shared
                    // BooleanRef starts as true, is handed to AgreementCheckListener for checkbox
                    // changes, and is passed to the submit consumer. Every button stream keeps
                    // only the first tap in each one-second window.
                    showBindDialog()
                }
                1 -> {
                    val fragment = receiver as BindCardReadCardFragment
                    // In this case p1 is not a card number; it is stored as cardType. The hint
                    // view and the timer used here must already be held by the fragment.
                    val onCodeSent: () -> kotlin.Unit = {
                        fragment.cardType = p1
                        fragment.tvCodeSendHint.visibility = View.VISIBLE
                        fragment.countDownTimer.start()
                    }
                    onCodeSent()
                }
                else -> throw NullPointerException()
            }
}
