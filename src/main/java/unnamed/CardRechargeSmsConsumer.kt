/*
 * Handles the two taps of the card recharge first step: requesting an SMS code for a phone number
 * and checking the code the user typed. Each branch reads its inputs from the fragment passed as
 * target and calls the step view model's repository. Results and errors go to the matching success
 * and error consumers, and the subscription is handed to the view model through addDisposable.
 * Verification runs only when both the code field and the fragment's phoneNo are non-empty.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import app.main.features.card.recharge.viewmodel.SendCodeErrorConsumer
import app.main.features.card.recharge.viewmodel.SendCodeSuccessConsumer
import app.main.features.card.recharge.viewmodel.VerifyCodeErrorConsumer
import app.main.features.card.recharge.viewmodel.VerifyCodeSuccessConsumer
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

// kind 0 requests an SMS code, kind 1 verifies the entered code
class CardRechargeSmsConsumer(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val phone: Any?) : Consumer<Any> {
    /**
     * target must be a CardRechargeStepOneFragment, and phone must be a String whenever a request
     * is sent, or the casts throw ClassCastException; the emitted item itself is ignored.
     */
    override fun accept(it: Any) {
        val fragment = target as CardRechargeStepOneFragment
        when (kind) {
            0 -> {
                // The button is turned off before sending, so further taps cannot start another
                // request from it until other code enables it again.
                fragment.btnGetCode.isEnabled = false
                val viewModel = fragment.stepOneViewModel
                val telPhone = phone as String
                // The four-argument subscribe ignores completion and subscription events, so only
                // the next item and any error reach the view model consumers.
                val disposable = viewModel.remoteRepository.sendSmsCode(viewModel.context, telPhone)
                    .subscribe(SendCodeSuccessConsumer(viewModel), SendCodeErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                viewModel.addDisposable(disposable)
            }
            1 -> {
                val selected: Editable? = fragment.tvCode.text
                if (TextUtils.isEmpty(selected.toString())) {
                    ToastUtils.showShort("请输入验证码")
                } else if (TextUtils.isEmpty(fragment.phoneNo)) {
                    ToastUtils.showShort("请点击获取验证码")
                } else {
                    val viewModel = fragment.stepOneViewModel
                    val telPhone = phone as String
                    val securityCode = fragment.tvCode.text.toString()
                    // phoneNo cannot be null here, because the empty check above already sent null
                    // or empty values to the toast branch; it is passed in the versionNo slot.
                    val versionNo: String = fragment.phoneNo!!
                    val cardNo: String = fragment.cardNo!!
                    val srcUser: String = MmkvPreference.getExitClearStore().store.getString("0", "")
                    val disposable = viewModel.remoteRepository
                        .checkSecurityCode(viewModel.context, srcUser, telPhone, securityCode, versionNo, cardNo)
                        .subscribe(VerifyCodeSuccessConsumer(viewModel), VerifyCodeErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                    viewModel.addDisposable(disposable)
                }
            }
        }
    }
}
