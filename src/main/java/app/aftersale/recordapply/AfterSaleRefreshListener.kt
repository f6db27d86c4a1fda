/*
 * Handles pull-to-refresh by reloading the after-sale list through the fragment's view model with
 * statusCode 2.
 */
package app.aftersale.recordapply

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AfterSaleRefreshListener(private val fragment: AfterSaleOrderRecordApplyFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadAfterSaleList(fragment.requireContext(), statusCode = 2 )
    }

    /**
     * Left empty, so load-more triggers nothing.
     */
    override fun onLoadMore(layout: RefreshLayout) {}
}
