/*
 * Forwards each dialog selection, a pair with unchecked types, unchanged to changeOrderType.
 */
package app.aftersale.recordapply

import app.account.bind.viewmodel.AfterSaleListViewModel

class ChangeOrderTypeRef(private val instance: AfterSaleListViewModel) : Function1<Pair<*, *>, Unit> {
        override fun invoke(pair: Pair<*, *>) {
            instance.changeOrderType(pair)
        }
    }
