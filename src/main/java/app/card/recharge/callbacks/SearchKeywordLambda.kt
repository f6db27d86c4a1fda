/*
 * Reloads the record list, passing the entered keyword as the card number.
 */
package app.card.recharge.callbacks

class SearchKeywordLambda(
    val owner: CardRechargeRecordFragment
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        CardRechargeRecordFragment.reloadRecords(owner, keyword)
    }
}
