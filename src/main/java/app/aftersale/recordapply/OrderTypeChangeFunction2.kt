package app.aftersale.recordapply

import app.account.bind.viewmodel.OrderListViewModel

class OrderTypeChangeFunction2(private val vm: OrderListViewModel) :
    (Pair<Int, String>) -> Unit {

    /**
     * The selected (code, label) pair is passed on unchanged.
     */
    override fun invoke(pair: Pair<Int, String>) {
        vm.changeOrderType(pair)
    }
}
