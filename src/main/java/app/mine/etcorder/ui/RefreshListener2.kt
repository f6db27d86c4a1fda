package app.mine.etcorder.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

/**
 * Listener of the all-records refresh layout: [a] reloads the order list, [b] does nothing.
 */
class RefreshListener2(private val recordFragment: EtcOrderAllRecordFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * This callback is left empty, so it has no effect here.
     */
    override fun onLoadMore(layout: RefreshLayout) {
    }

    /**
     * This needs the fragment attached, since requireContext throws otherwise.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        recordFragment.viewModel.loadOrderList(recordFragment.requireContext(), -1)
    }
}
