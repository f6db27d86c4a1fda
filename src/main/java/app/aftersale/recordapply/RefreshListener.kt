/*
 * Connects the pull-to-refresh layout to the fragment's view model: a refresh reloads the
 * after-sale list from page 1, while load-more does nothing.
 */
package app.aftersale.recordapply

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener(private val fragment: AfterSaleApplyingFragment) :
    OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this@RefreshListener.fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 1)
    }

    override fun onLoadMore(layout: RefreshLayout) {
    }
}
