/*
 * Forwards a selected order type pair (an Int and its String) to
 * AfterSaleListViewModel.changeOrderType as a plain function object.
 */
package app.aftersale.recordapply

import app.account.bind.viewmodel.AfterSaleListViewModel

class ChangeOrderTypeFunction(private val viewModel: AfterSaleListViewModel) :
    (Pair<Int, String>) -> Unit {
    override fun invoke(p1: Pair<Int, String>) {
        viewModel.changeOrderType(p1)
    }
}
