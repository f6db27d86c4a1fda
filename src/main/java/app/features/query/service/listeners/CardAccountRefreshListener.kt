package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment

class CardAccountRefreshListener(
    private val fragment: BillSelectCardAccountFragment
) : b.w.a.b.d.e.f {
    /**
     * Every refresh reloads the cards. The refresh layout argument is unused.
     */
    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        fragment.viewModel.loadCards()
    }
}
