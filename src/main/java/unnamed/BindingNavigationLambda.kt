package unnamed

import android.content.Intent
import app.features.refund.query.listener.CardQueryResultLambda

/**
 * Buttons of the refund page's "no card bound" dialog: mode 0 finishes the host activity, mode 1
 * opens card binding. Any other mode throws.
 */
class BindingNavigationLambda(@JvmField val mode: Int, @JvmField val target: Any) : () -> Unit {

    override fun invoke() {
        val fragment = (target as CardQueryResultLambda).fragment
        when (mode) {
            0 -> fragment.requireActivity().finish()
            1 -> fragment.toStartNewAtcityThisNoFinish(
                Intent("com.app.features.etc.binding.open").setPackage(fragment.requireContext().packageName)
            )
            else -> throw NullPointerException()
        }
    }
}
