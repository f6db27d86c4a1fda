package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

/**
 * Listener of the all-records refresh layout: [a] reloads the order list, [b] does nothing.
 */
class RefreshListener2(private val recordFragment: EtcOrderAllRecordFragment) : b.w.a.b.d.e.g {

    /**
     * This callback is left empty, so it has no effect here.
     */
    override fun b(layout: b.w.a.b.d.b.f) {
    }

    /**
     * This needs the fragment attached, since requireContext throws otherwise.
     */
    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        recordFragment.viewModel.loadOrderList(recordFragment.requireContext(), -1)
    }
}
