/*
 * Handles a failed account request: logs the throwable's stack trace under the owning view model's
 * tag. For an ApiError.ServerCallbackError it also posts the status, message and 2 to that view
 * model's baseModelEvents, and any other throwable stops after logging.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountErrorConsumer(private val owner: IndexFeaturesViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CommonUtils.logStackTraceBuilder(
            throwable,
            CommonUtils.newBuilderWith("异常信息:"),
            owner.tag
        )
        (throwable as? ApiError.ServerCallbackError)?.let {
            owner.baseModelEvents.value = Event(
                BaseModel(
                    it.status,
                    it.message, 2
                )
            )
        }
    }
}
