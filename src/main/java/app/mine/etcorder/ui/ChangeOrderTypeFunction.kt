/*
 * Passes an item picked in the dialog to viewModel.selectStatus; each item must hold an Int then a
 * String, since the erased cast checks neither.
 */
package app.mine.etcorder.ui

import app.account.bind.viewmodel.OrderListViewModel

class ChangeOrderTypeFunction(private val viewModel: OrderListViewModel) :
    (Pair<*, *>) -> Unit {
    override fun invoke(item: Pair<*, *>) {
        @Suppress("UNCHECKED_CAST") viewModel.selectStatus(item as Pair<Int, String>)
    }
}
