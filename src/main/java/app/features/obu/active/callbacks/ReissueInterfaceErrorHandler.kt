/*
 * Handles the result of re-fetching the next interface in the card-and-OBU activation step.
 * Success is ignored. A failure is logged with its exception and shown as a toast when the server
 * reported it. It then ends in the fragment's handleFailure() whatever its type.
 */
package app.features.obu.active.callbacks

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.app.library.remote.data.model.bean.CardIssueBean
import com.blankj.utilcode.util.ToastUtils

/**
 * 重新获取 nextInterface 结果回调
 *
 * 职责：
 * 成功时不做处理；失败时记录日志，显示服务端错误提示并调用 handleFailure()。
 */
class ReissueInterfaceErrorHandler(
    private val fragment: ObuIssuedCardObuActiveFragment
) : (Result<CardIssueBean>) -> Unit {
    override fun invoke(result: Result<CardIssueBean>) {
        result.onSuccess { response -> }
        result.exceptionOrNull()?.let { throwable ->
            CommonUtils.logInfoWithException("重新获取nextInterface失败 throwable = ", throwable, fragment.TAG)
            if (throwable is ApiError.ServerCallbackError) {
                ToastUtils.showShort(throwable.message)
            }
            fragment.handleFailure()
        }
    }
}
