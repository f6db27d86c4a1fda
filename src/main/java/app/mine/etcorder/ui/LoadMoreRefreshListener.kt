package app.mine.etcorder.ui

class LoadMoreRefreshListener(val fragment: EtcOrderRecordListFragment2) : b.w.a.b.d.e.g {

    override fun b(layout: b.w.a.b.d.b.f) {
        // Load-more is not handled.
    }

    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        // Unlike RefreshListener, this calls loadOrderList with 0 rather than refreshOrders.
        fragment.viewModel.loadOrderList(fragment.requireContext(), 0)
    }

}
