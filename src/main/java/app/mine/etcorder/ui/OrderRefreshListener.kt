package app.mine.etcorder.ui

import b.w.a.b.d.b.f
import b.w.a.b.d.e.g

class OrderRefreshListener(private val fragment: EtcOrderRecordListFragment3) : g {
    override fun a(refreshLayout: f) {
        // Every refresh loads with the fixed argument 6; b does nothing.
        fragment.viewModel.loadOrderList(fragment.requireContext(), 6)
    }

    override fun b(layout: f) {
    }
}
