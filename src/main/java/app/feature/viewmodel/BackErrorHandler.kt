/*
 * Error consumer for the user-info request: it logs each error, and only
 * ApiError.ServerCallbackError also reaches observers as a BaseModel.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BackErrorHandler<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val e = t as Throwable
        CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), viewModel.tag)
        if (e is ApiError.ServerCallbackError) {
            // Passes 4, where the picture, traffic and ETC handlers on this view model pass 2, 1
            // and 3.
            viewModel.baseModelEvents.value = Event(BaseModel(e.status, e.message, 4))
        }
    }


}
