/*
 * Logs an Rx failure under VehicleInfoViewModel's tag and publishes a failed Result<VehilceInfo>
 * on vehicleInfoResult, the LiveData that VehicleInfoSuccessConsumer fills, so one observer
 * handles both outcomes.
 */
package app.obu.connect

import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.VehicleInfoErrorConsumer
 * 查询车辆信息查询错误回调
 */
class VehicleInfoErrorConsumer(private val viewModel: VehicleInfoViewModel) : Consumer<Any> {

    override fun accept(it: Any?) {
        // The cast throws on non-Throwable input, before any logging.
        val cause = it as Throwable
        logStackTraceBuilder(cause, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)

        val result = failureResultWithCause<VehilceInfo>(
            error = cause, message = "error",
            cause = cause
        )
        viewModel.vehicleInfoResult.value = Event(content = result)
    }
}
