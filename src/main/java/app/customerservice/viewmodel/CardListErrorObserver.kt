/*
 * Logs a failed card-list request. Only when the throwable is a server callback error does it set
 * a DataList built from the status and message, with no items passed, on cardListData; other
 * errors leave that data unchanged.
 */
package app.customerservice.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataList
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardListErrorObserver<out T>(private val viewModel: CustomerServiceViewModel) : Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.cardListData.value =
                    Event(DataList(throwable.status, throwable.msg))
        }
    }

}
