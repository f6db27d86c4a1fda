package app.mine.etcorder.ui

import app.account.bind.viewmodel.OrderListViewModel

class OrderTypeChangeReference2(
    private val viewModel: OrderListViewModel
) : (Pair<String, Int>) -> Unit {

    /**
     * Forwards the pair unchanged, so changeOrderType receives both the text and the number.
     */
    override fun invoke(pair: Pair<String, Int>) {
        viewModel.changeOrderType(pair)
    }
}
