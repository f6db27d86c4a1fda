/*
 * RxJava error consumer that logs any throwable under the view model's tag. For
 * ApiError.ServerCallbackError only, it posts the status and message as a BaseModel Event on
 * recordEvent.
 */
package app.card.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardTransferError<T>(private val viewModel: CardRechargeRecordViewModel) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Any value that is not a Throwable makes this cast throw.
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        when (throwable) {
            is ApiError.ServerCallbackError -> {
                // Builds the same BaseModel shape as loadRecords but with 2 as the third argument.
                viewModel.recordEvent.value = Event(BaseModel(throwable.status, throwable.message, 2))
            }
        }
    }
}
