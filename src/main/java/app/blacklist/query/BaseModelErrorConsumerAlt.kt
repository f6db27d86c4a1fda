/*
 * Handles errors the same way as BaseModelErrorConsumer, except that the BaseModel posted for a
 * ServerCallbackError has 2 as its third argument instead of 1.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class BaseModelErrorConsumerAlt<T>(
    private val viewModel: VehiclePlateAuthViewModel
) : Consumer<T> {

    override fun accept(entity: T) {
        CommonUtils.logStackTraceBuilder(
            entity as Throwable,
            CommonUtils.newBuilderWith("异常信息:"),
            viewModel.tag
        )
        // Other throwables publish nothing; baseResult is set directly, so this must run on the
        // main thread, as LiveData.setValue requires.
        when (entity) {
            is ServerCallbackError -> {
                val baseModel = BaseModel(entity.status, entity.message, 2)
                viewModel.baseResult.value = Event(baseModel)
            }
        }
    }
}
