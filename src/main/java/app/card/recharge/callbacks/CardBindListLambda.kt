/*
 * Takes a fetched list and, when it holds at least one item, publishes that first item as the card
 * binding on the fragment's view model.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardTransactionRecordFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindListLambda(
    val fragment: CardTransactionRecordFragment
) : (DataList<*>) -> Unit {
    override fun invoke(list: DataList<*>) {
        if (list.module.size > 0) {
            (list.module[0] as CardBindBean?)?.let { bean ->
                fragment.viewModel.cardBind.value = bean
            }
        }
    }
}
