/*
 * Error handler paired with CardBeansConsumer: every Throwable is logged under the view model's
 * tag, but only ApiError.ServerCallbackError reaches errorLiveData, as a BaseModel of its status,
 * message and 1; other failures stay in the log only.
 */
package app.card.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardBeansErrorConsumer<T> constructor(private val viewModel: CardRechargeViewModel) : Consumer<Any?> {
	override fun accept(t: Any?) {
		val error = t as Throwable
		CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
		if (error is ApiError.ServerCallbackError) {
			viewModel.errorLiveData.setValue(Event(BaseModel(error.status, error.message, 1)))
		}
	}
}
