/*
 * Reloads the card accounts whenever the refresh layout reports a refresh, whether it comes from a
 * user pull or an autoRefresh call.
 */
package app.features.query.service.listeners

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.app.features.query.service.BillSelectCardAccountFragment

class CardAccountRefreshListener2(
    val fragment: BillSelectCardAccountFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadCards()
    }
}
