/*
 * Rx error callback that logs every throwable under the view model's tag. Only for
 * ApiError.ServerCallbackError does it also push an Event into the view model's errorResult,
 * carrying the status, the message and third value 1.
 */
package app.bindcard.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.printStackTraceBuilder
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindCardErrorConsumer<T> internal constructor(
    private val bindCardReadCardViewModel: BindCardReadCardViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        bindCardReadCardViewModel.tag.printStackTraceBuilder(throwable, "异常信息:")
        if (throwable is ApiError.ServerCallbackError) {
            bindCardReadCardViewModel.errorResult.value =
                Event(BaseModel(throwable.status, throwable.message, 1))
        }
    }
}
