/*
 * On pull-to-refresh, asks the view model to reload the order list, passing the fragment's context
 * and the fixed value 6; load-more does nothing.
 */
package app.mine.etcorder.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderRefreshListener(private val fragment: EtcOrderRecordListFragment3) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadOrderList(fragment.requireContext(), 6)
    }

    override fun onLoadMore(layout: RefreshLayout) {
    }
}
