/*
 * Error consumer for the banner request: it logs each error, and only ApiError.ServerCallbackError
 * also reaches observers as a BaseModel.
 */
package app.feature.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class PictureErrorHandler<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val e = t as Throwable
        CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), viewModel.tag)
        if (e is ApiError.ServerCallbackError) {
            // Passes 2; the traffic, ETC and user-info handlers on this view model pass 1, 3 and
            // 4.
            viewModel.baseModelEvents.value = Event(BaseModel(e.status, e.message, 2))
        }
    }


}
