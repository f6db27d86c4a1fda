/*
 * Zero-argument callback that works by mode. Mode 0 finishes the activity hosting the fragment
 * held by a CardTransactionErrorLambda, mode 1 starts the binding screen through an implicit
 * intent, and other modes throw NullPointerException.
 */
package unnamed

import android.content.Intent
import app.card.recharge.callbacks.CardTransactionErrorLambda
import kotlin.jvm.internal.Lambda

class BindingCloseAction(@JvmField val mode: Int, @JvmField val target: Any) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                (target as CardTransactionErrorLambda).fragment.requireActivity().finish()
            }
            1 -> {
                val f = target as CardTransactionErrorLambda
                val context = f.fragment.requireContext()
                // setPackage stops the intent from resolving outside this app.
                val cts = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                f.fragment.toStartNewAtcityThisNoFinish(cts)
            }
            else -> throw NullPointerException()
        }
    }
}
