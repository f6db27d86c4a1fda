/*
 * Pull-to-refresh asks the view model to refresh orders with the fragment's context, and
 * requireContext throws if the fragment is detached; load-more does nothing.
 */
package app.mine.etcorder.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout

class RefreshListener(val fragment: EtcOrderRecordListFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun onLoadMore(layout: RefreshLayout) {
        // Load-more is not handled.
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.refreshOrders(fragment.requireContext())
    }
}
