package app.mine.etcorder.ui

class LoadMoreRefreshListener(val fragment: EtcOrderRecordListFragment2) : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    override fun b(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Load-more is not handled.
    }

    override fun a(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Unlike RefreshListener, this calls loadOrderList with 0 rather than refreshOrders.
        fragment.viewModel.loadOrderList(fragment.requireContext(), 0)
    }

}
