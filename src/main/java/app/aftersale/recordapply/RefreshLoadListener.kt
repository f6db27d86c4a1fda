package app.aftersale.recordapply

import b.w.a.b.d.b.f
import b.w.a.b.d.e.g

internal class RefreshLoadListener(private val viewModel: AfterSaleApplyFragment) : g {

    /**
     * a() calls refreshOrders with the fragment's context. b() does nothing.
     */
    override fun a(refreshLayout: f) = viewModel.viewModel.refreshOrders(viewModel.requireContext())

    override fun b(layout: f) = Unit
}
