/*
 * Handles errors from an order-list request the same way as the error branch of
 * getOrderListByMobile. Every throwable is logged, but only a ServerCallbackError clears
 * viewModel.orders and then posts LoadingState for status ERR_INVOKE_SERVICE_FAILED:954, or an
 * ErrorState with the message for any other status.
 */
package app.invoice.order

import android.util.Log
import app.bluetooth.protocol.ApiError
import app.invoice.title.ComplaintConstants
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import io.reactivex.functions.Consumer

internal class OrderListErrorHandler(private val viewModel: InvoiceViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e(ComplaintConstants.TAG, "异常信息:" + throwable.message)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.orders.postValue(emptyList())
            when (throwable.status) {
                "ERR_INVOKE_SERVICE_FAILED:954" -> //暂无信息
                    viewModel.loadState.postValue(LoadingState)

                else -> viewModel.loadState.postValue(
                    ErrorState(throwable.message)
                )
            }
        }
    }
}
