/*
 * Error handler for CardCommonViewModel calls: logs each Throwable under the view model's tag and,
 * only for ApiError.ServerCallbackError, posts its status and message with 1 to errorLiveData;
 * other errors are only logged.
 */
package app.card.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ErrorConsumerCode1<T> constructor(private val viewModel: CardCommonViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val error = t as Throwable
		CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
		if (error is ApiError.ServerCallbackError) {
			viewModel.errorLiveData.setValue(Event(BaseModel(error.status, error.message, 1)))
		}
	}
}
