/*
 * Error consumer for IndexFeaturesViewModel requests: it logs every error under the view model's
 * tag and turns only ApiError.ServerCallbackError into a BaseModel event.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountErrorHandler<T>(private val viewModel: IndexFeaturesViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        // Unchecked cast; a value that is not a Throwable throws ClassCastException here.
        val e = t as Throwable
        CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), viewModel.tag)
        if (e is ApiError.ServerCallbackError) {
            viewModel.baseModelEvents.value = Event(BaseModel(e.status, e.message, 3))
        }
    }


}
