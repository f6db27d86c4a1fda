/*
 * Forwards a tapped card binding to the view model, which toggles its selection; the handler keeps
 * no selection state of its own.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindSelectHandler(
    val fragment: BillSelectCardAccountFragment
) : Function1<CardBindBean, Unit> {
    override fun invoke(bean: CardBindBean) {
        fragment.viewModel.toggleCardSelection(bean)
    }
}
