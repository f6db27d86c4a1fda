/*
 * Rx consumer for a successful invoice order response, with the same behaviour for index 0 and 1:
 * it casts the item to DataListModel<InvoiceOrder> and updates three LiveData fields on
 * InvoiceOrderViewModel in turn.
 */
package unnamed

import app.invoice.order.InvoiceOrderViewModel
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

// Publishes a loaded order list and marks the request as successful.
class DataListConsumer<T>(val index: Int, val viewModel: Any) : Consumer<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0 || i == 1) {
            val dataListModel = t as DataListModel<InvoiceOrder>
            val model = viewModel as InvoiceOrderViewModel
            model.errorData.setValue(dataListModel.code)
            val module = dataListModel.module
            // A null module becomes an empty list, so observers always receive a non-null list.
            val list = module ?: emptyList()
            model.orderListData.postValue(list)
            model.submitState.setValue(Event(Result.success("")))
        } else {
            throw NullPointerException()
        }
    }
}
