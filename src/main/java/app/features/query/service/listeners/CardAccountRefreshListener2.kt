package app.features.query.service.listeners

import com.app.features.query.service.BlackListSelectCardAccountFragment

class CardAccountRefreshListener2(
    val fragment: BlackListSelectCardAccountFragment
) : b.w.a.b.d.e.f {
    /**
     * Each refresh callback reloads the cards through the view model.
     */
    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        fragment.viewModel.loadCards()
    }
}
