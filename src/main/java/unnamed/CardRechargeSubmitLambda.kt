/*
 * When a dialog callback fires, this submits a transfer confirmation for the fragment's current
 * card. The callback target supplies the fragment and four reference holders. Their current
 * elements are passed to the card view model, along with the fragment's last amount and the card's
 * version number as text.
 */
package unnamed

import app.card.recharge.callbacks.RingErrorDialogLambda

class CardRechargeSubmitLambda(
    val kind: Int,
    val target: Any,
) : () -> Unit {

    override fun invoke() {
        // Kinds 0 and 1 take the same path, and any other kind throws NullPointerException.
        if (kind != 0 && kind != 1) throw NullPointerException()
        val fragment = (target as RingErrorDialogLambda).fragment
        val cardInfo = fragment.cardInfo
        if (cardInfo != null) {
            val viewModel = fragment.cardViewModel
            val cardNo = cardInfo.cardNo
            val callback = target as RingErrorDialogLambda
            val dialogValue = callback.dialogRef.element
            val cancelValue = callback.cancelRef.element
            val rechargeFragment = callback.fragment
            val lastMoney = rechargeFragment.lastMoney
            val confirmValue = callback.confirmRef.element
            val retryValue = callback.retryRef.element
            val currentCardInfo = rechargeFragment.cardInfo!!
            viewModel.confirmTransfer(
                cardNo,
                dialogValue,
                cancelValue,
                lastMoney,
                confirmValue,
                retryValue,
                currentCardInfo.versionNo.toString()
            )
        }
    }
}
