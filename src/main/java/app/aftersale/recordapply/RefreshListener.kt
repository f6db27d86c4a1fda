package app.aftersale.recordapply

import b.w.a.b.d.b.f
import b.w.a.b.d.e.g

class RefreshListener(private val fragment: AfterSaleApplyingFragment) :
    g {

    /**
     * Pull-to-refresh always reloads from page 1.
     */
    override fun a(refreshLayout: f) {
        this@RefreshListener.fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 1)
    }

    /**
     * This second callback does nothing.
     */
    override fun b(layout: f) {
    }
}
