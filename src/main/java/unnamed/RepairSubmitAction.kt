/*
 * Sends a repair transfer through the repair view model, using values captured in the
 * CardSignFailureHandler held in target. Variants 0 and 1 run the same steps, and any other
 * variant throws NullPointerException.
 */
package unnamed

import app.card.recharge.callbacks.CardSignFailureHandler

/**
 * Submits the card repair transfer with the values captured by [CardSignFailureHandler].
 */
class RepairSubmitAction(@JvmField val variant: Int, @JvmField val target: Any) : () -> Unit {

    override fun invoke() {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                throw NullPointerException()
            }

            val handler = target as CardSignFailureHandler
            val repairViewModel = handler.fragment.repairViewModel
            val cardNo = handler.fragment.cardInfo.cardNo
            // prefix, suffix, orderNo and rechargeWay come from their element fields and are
            // forced with !!, so each must be set before invoke or it throws NullPointerException.
            val prefix = handler.prefix.element
            val suffix = handler.suffix.element
            val fragment = handler.fragment
            // The card number and version come from the fragment's cardInfo, and toString turns
            // versionNo into text.
            repairViewModel.confirmTransfer(
                cardNo, prefix!!, suffix!!, fragment.pendingSecondary,
                handler.orderNo.element!!, handler.rechargeWay.element!!, fragment.cardInfo.versionNo.toString()
            )
        } else {
            val handler = target as CardSignFailureHandler
            val repairViewModel = handler.fragment.repairViewModel
            val cardNo = handler.fragment.cardInfo.cardNo
            val prefix = handler.prefix.element
            val suffix = handler.suffix.element
            val fragment = handler.fragment
            repairViewModel.confirmTransfer(
                cardNo, prefix!!, suffix!!, fragment.pendingSecondary,
                handler.orderNo.element!!, handler.rechargeWay.element!!, fragment.cardInfo.versionNo.toString()
            )
        }
    }
}
