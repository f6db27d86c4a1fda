/*
 * Rx error callback that matches BindCardErrorConsumer except for its code. It logs each throwable
 * under the view model's tag and, only for server callback errors, emits the status and message
 * with third value 6.
 */
package app.bindcard.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.printStackTraceBuilder
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindResultErrorConsumer<T> internal constructor(
    private val viewModel: BindCardReadCardViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        viewModel.tag.printStackTraceBuilder(throwable, "异常信息:")
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.errorResult.value = Event(
                BaseModel(throwable.status, throwable.message, 6)
            )
        }
    }
}
