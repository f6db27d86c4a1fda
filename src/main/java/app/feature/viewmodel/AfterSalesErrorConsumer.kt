/*
 * Handles errors from the after-sales request in EtcAfterSalesViewModel: logs the stack trace
 * under a fixed tag and, only for a server callback error, posts status, message and 1 to
 * afterSalesErrorData.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AfterSalesErrorConsumer(private val owner: EtcAfterSalesViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CommonUtils.logStackTraceBuilder(
            throwable,
            CommonUtils.newBuilderWith("异常信息:"),
            "EtcAfterSalesViewModel"
        )
        (throwable as? ApiError.ServerCallbackError)?.let {
            owner.afterSalesErrorData.value = Event(
                BaseModel(
                    it.status,
                    it.message,
                    1
                )
            )
        }
    }
}
