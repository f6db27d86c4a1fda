/*
 * Handles a successful after-sales request: wraps the whole list model in an Event on the owner's
 * afterSalesListData, which afterSalesList exposes to observers.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AfterSalesListConsumer(private val owner: EtcAfterSalesViewModel) : Consumer<DataListModel<AfterSaleRecord>> {
    override fun accept(dataList: DataListModel<AfterSaleRecord>) {
        owner.afterSalesListData.value = Event(dataList)
    }
}
