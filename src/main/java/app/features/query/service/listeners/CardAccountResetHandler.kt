package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment

/**
 * Runs on the view model's clear event: the card search starts again from an empty text, so the
 * whole card list shows.
 */
class CardAccountResetHandler(private val fragment: BillSelectCardAccountFragment) : (Unit) -> Unit {
    override fun invoke(p: Unit) {
        fragment.viewBinding.searchText.setText("")
    }
}
