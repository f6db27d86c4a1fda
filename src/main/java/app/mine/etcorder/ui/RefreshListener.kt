package app.mine.etcorder.ui

/**
 * Each call reloads the orders and ignores the layout argument.
 */
class RefreshListener(val fragment: EtcOrderRecordListFragment) : b.w.a.b.d.e.g {

    override fun b(layout: b.w.a.b.d.b.f) {
        // Load-more is not handled.
    }

    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        // requireContext throws if the fragment is no longer attached when this runs.
        fragment.viewModel.refreshOrders(fragment.requireContext())
    }
}
