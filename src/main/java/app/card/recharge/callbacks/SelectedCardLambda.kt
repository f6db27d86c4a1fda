/*
 * Stores the chosen bound card in the view model's cardBind LiveData for the transaction record
 * page.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardTransactionRecordFragment
import com.app.library.remote.data.model.bean.CardBindBean

class SelectedCardLambda(private val fragment: CardTransactionRecordFragment) :
    (CardBindBean) -> Unit {
    override fun invoke(bean: CardBindBean) {
        fragment.viewModel.cardBind.value = bean
    }
}
