package app.aftersale.recordapply

import app.account.bind.viewmodel.OrderListViewModel
import app.order.labels.AfterSaleOrderType
import app.order.labels.AfterSaleState

class OrderTypeChangeFunction2(private val vm: OrderListViewModel) :
    (Pair<AfterSaleState?, AfterSaleOrderType?>) -> Unit {

    /**
     * Either half of the pair may be null and is passed on unchanged.
     */
    override fun invoke(pair: Pair<AfterSaleState?, AfterSaleOrderType?>) {
        vm.changeOrderType(pair)
    }
}
