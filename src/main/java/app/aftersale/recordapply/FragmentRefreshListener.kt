/*
 * Refresh listener for the fail fragment: a pull reloads the after-sale list through the view
 * model with the argument 3, and load-more does nothing.
 */
package app.aftersale.recordapply

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentRefreshListener(private val fragment: AfterSaleApplyFailFragment) :
    OnRefreshLoadMoreListener {
    /**
     * Left empty because the layout has load-more disabled, so this callback never triggers.
     */
    override fun onLoadMore(layout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 3)
    }
}
