package app.mine.etcorder.ui

/**
 * Each call reloads the orders and ignores the layout argument.
 */
class RefreshListener(val fragment: EtcOrderRecordListFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun b(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Load-more is not handled.
    }

    override fun a(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // requireContext throws if the fragment is no longer attached when this runs.
        fragment.viewModel.refreshOrders(fragment.requireContext())
    }
}
