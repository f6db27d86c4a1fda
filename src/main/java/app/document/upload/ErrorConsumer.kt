/*
 * Rx error handler for the plate request: logs every throwable, and on an ApiError clears
 * currentPlate and posts a one-shot failure Event.
 */
package app.document.upload

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class ErrorConsumer<T>(private val viewModel: ParamViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    CommonUtils.log(e, CommonUtils.newBuilderWith("异常信息:"), ParamViewModel.TAG)
    // Other throwable types are only logged, and nothing is posted.
    when (e) {
      is ApiError -> {
        viewModel.currentPlate = null
        viewModel.resultSource.postValue(
          Event(CommonUtils.failureResult(RuntimeException(e.errorMessage)))
        )
      }
    }
  }
}
