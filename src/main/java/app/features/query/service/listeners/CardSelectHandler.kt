/*
 * Callback that passes each tapped card to the view model's toggleCardSelection. The handler
 * itself keeps no state.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.library.remote.data.model.bean.CardBindBean

class CardSelectHandler(
    private val fragment: BillSelectCardAccountFragment
) : (CardBindBean) -> Unit {
    override fun invoke(cardBindBean: CardBindBean) {
        fragment.viewModel.toggleCardSelection(cardBindBean)
    }
}
