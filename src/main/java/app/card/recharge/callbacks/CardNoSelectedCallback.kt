/*
 * Forwards a chosen card number to the transfer record fragment's selectCard.
 */
package app.card.recharge.callbacks

class CardNoSelectedCallback(private val fragment: CardTransferRecordFragment) :
    (String) -> Unit {
    override fun invoke(cardNo: String) {
        fragment.selectCard(cardNo)
    }
}
