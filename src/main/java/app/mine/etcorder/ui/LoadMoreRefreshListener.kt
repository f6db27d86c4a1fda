/*
 * Pull-to-refresh reloads the order list through the view model, passing 0 as given, while
 * load-more does nothing.
 */
package app.mine.etcorder.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout

class LoadMoreRefreshListener(val fragment: EtcOrderRecordListFragment2) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun onLoadMore(layout: RefreshLayout) {
        // Load-more is not handled.
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadOrderList(fragment.requireContext(), 0)
    }

}
