/*
 * Wires the refresh layout to the order list: pull-to-refresh asks the view model to reload orders
 * with the fragment's context, and load-more does nothing.
 */
package app.aftersale.recordapply

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

internal class RefreshLoadListener(private val viewModel: AfterSaleApplyFragment) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) = viewModel.viewModel.refreshOrders(viewModel.requireContext())

    override fun onLoadMore(layout: RefreshLayout) = Unit
}
