/*
 * Handles failed fee-rate requests for TollStationViewModel. Every error is logged under the view
 * model's tag. Only server callback errors clear the cached rate and post a failed result.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.FeeRateRespDto
import com.app.library.tools.components.utils.Event

class FeeRateErrorHandler(private val viewModel: TollStationViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CommonUtils.logStackTraceBuilder(
            throwable,
            CommonUtils.newBuilderWith("异常信息:"),
            viewModel.tag
        )
        // Other throwables are only logged, so fee-rate observers get no event for them.
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.feeRate = null
            Result.failure<DataObjectModel<FeeRateRespDto>>(RuntimeException(throwable.message)).run {
                viewModel.mutableFeeRateResult.postValue(Event(this))
            }
        }
    }
}
