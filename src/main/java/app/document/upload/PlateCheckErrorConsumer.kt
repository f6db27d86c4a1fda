/*
 * Rx error handler for the plate check: logs every throwable, and on an ApiError posts a failure
 * Event to checkResultSource before clearing pendingValue.
 */
package app.document.upload

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.tools.components.utils.Event

class PlateCheckErrorConsumer<T>(private val viewModel: ParamViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    CommonUtils.log(e, CommonUtils.newBuilderWith("异常信息:"), ParamViewModel.TAG)
    // Throwables that are not ApiError are only logged.
    when (e) {
      is ApiError -> {
        viewModel.checkResultSource.postValue(
          Event(CommonUtils.failureResult(RuntimeException(e.errorMessage)))
        )
        viewModel.pendingValue = null
      }
    }
  }
}
