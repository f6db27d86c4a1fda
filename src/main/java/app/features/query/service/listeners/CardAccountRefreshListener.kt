/*
 * Turns a pull-to-refresh on the card account page into a fresh card load through the fragment's
 * view model.
 */
package app.features.query.service.listeners

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.app.features.query.service.BillSelectCardAccountFragment

class CardAccountRefreshListener(
    private val fragment: BillSelectCardAccountFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadCards()
    }
}
