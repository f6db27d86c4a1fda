/*
 * Handles a failed blacklist query. The value is logged as a throwable under the view model's tag.
 * An ApiError also clears the list, posts a status and emits a failure Result event.
 */
package app.blacklist.query

import app.bluetooth.protocol.ApiError
import app.ui.state.LoadingState
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BlackListErrorConsumer<T>(private val viewModel: BlackListViewModel) : Consumer<T> {
    override fun accept(e: T) {
        // The runtime value must be a Throwable; any other value fails this cast.
        val error: Throwable = e as Throwable
        CommonUtils.logStackTraceBuilder(
            error, CommonUtils.newBuilderWith("异常信息:"),
            viewModel.tag
        )
        // Other throwables are only logged, and the list, status and events stay as they were.
        if (error is ApiError) {
            viewModel.blackListData.postValue(emptyList())
            // The not-found status posts LoadingState instead of the error message.
            if ("ERR_NOT_FOUND" == error.status) {
                viewModel.statusLiveData.postValue(LoadingState)
            } else {
                CommonUtils.postMessage(error.message, viewModel.statusLiveData)
            }
            val resultEvents = viewModel.resultEvents
            val result =
                Result.failure<List<BlackListInfoBean>>(
                    error
                )
            resultEvents.setValue(Event(result))
        }
    }
}
