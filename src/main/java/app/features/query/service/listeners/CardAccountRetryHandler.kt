/*
 * Retries the card account load by starting a refresh in code on the fragment's refresh layout.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment

class CardAccountRetryHandler(
    val fragment: BillSelectCardAccountFragment
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
