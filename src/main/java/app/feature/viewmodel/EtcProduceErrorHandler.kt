/*
 * Error consumer for the box-list request: it logs each error, and only
 * ApiError.ServerCallbackError also reaches observers as a BaseModel.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class EtcProduceErrorHandler<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val e = t as Throwable
        CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), viewModel.tag)
        if (e is ApiError.ServerCallbackError) {
            // Passes 3, the same value AccountErrorHandler uses on the other view model.
            viewModel.baseModelEvents.value = Event(BaseModel(e.status, e.message, 3))
        }
    }


}
