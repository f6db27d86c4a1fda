/*
 * Error consumer for VehiclePlateAuthViewModel requests: the value is cast to Throwable, so
 * anything else throws, and is then passed with the model's tag to
 * CommonUtils.logStackTraceBuilder.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class BaseModelErrorConsumer<T>(
    private val viewModel: VehiclePlateAuthViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        CommonUtils.logStackTraceBuilder(
            t as Throwable, 
            CommonUtils.newBuilderWith("异常信息:"), 
            viewModel.tag
        )
        // Only a ServerCallbackError reaches baseResult, carrying its status, its message and 1;
        // any other throwable goes only to the log call.
        when (t) {
            is ServerCallbackError -> {
                viewModel.baseResult.value = Event(
                    BaseModel(
                        t.status, 
                        t.message, 
                        1
                    )
                )
            }
        }
    }
}
