/*
 * Handles a successful order-list response like the success branch of getOrderListByMobile, but
 * without the filter-type-3 preselection. A null response or empty module posts LoadingState;
 * otherwise the list goes to viewModel.orders followed by EmptyState, and the size is logged
 * either way.
 */
package app.invoice.order

import android.util.Log
import app.invoice.title.ComplaintConstants
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.InvoiceOrder
import io.reactivex.functions.Consumer

internal class OrderListSuccessHandler(private val viewModel: InvoiceViewModel) : Consumer<DataListModel<InvoiceOrder>> {
    override fun accept(response: DataListModel<InvoiceOrder>?) {
        val list = response?.module ?: emptyList()
        if (list.isEmpty()) {
            viewModel.loadState.postValue(LoadingState)
        } else {
            viewModel.orders.postValue(list)
            viewModel.loadState.postValue(EmptyState)
        }
        Log.i(ComplaintConstants.TAG, "getOrderListByVehcle: " + list.size)
    }
}
