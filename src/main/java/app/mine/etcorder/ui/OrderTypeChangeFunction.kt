package app.mine.etcorder.ui

import app.account.bind.viewmodel.OrderListViewModel

/**
 * Passes the pair chosen in the select dialog to the view model unchanged.
 */
class OrderTypeChangeFunction(private val viewModel: OrderListViewModel) : Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        viewModel.changeOrderType(pair)
    }
}
