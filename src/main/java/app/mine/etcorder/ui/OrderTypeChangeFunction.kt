/*
 * Passes the order type pair picked in the dialog to the view model's selectStatus.
 */
package app.mine.etcorder.ui

import app.account.bind.viewmodel.OrderListViewModel

class OrderTypeChangeFunction(private val viewModel: OrderListViewModel) : Function1<Pair<Int, String>, Unit> {
    override fun invoke(pair: Pair<Int, String>) {
        viewModel.selectStatus(pair)
    }
}
