/*
 * Forwards each chosen status pair unchanged to the view model's selectStatus.
 */
package app.mine.etcorder.ui

import app.account.bind.viewmodel.OrderListViewModel

class OrderTypeChangeReference(
    private val viewModel: OrderListViewModel
) : (Pair<Int, String>) -> Unit {

    override fun invoke(pair: Pair<Int, String>) {
        viewModel.selectStatus(pair)
    }
}
