/*
 * Routes the outcome of a command-fetch request to the rewrite screen: procId 1 sends the fetched
 * data to the OBU vehicle-data write, and procId 0 sends it to the card issue-data write. A
 * failure in either case shows a message and calls the fragment's failure handler. Before writing,
 * the fetched instructions and mac are joined into one string, and any other procId throws
 * NullPointerException.
 */
package unnamed

import app.bluetooth.protocol.ApiError
import app.hintdialog.showMessage
import com.app.features.obu.active.RewriteObuConnectFragment
import com.app.library.remote.data.model.bean.CmdWriteInfo
import com.privevia.log.LogUtil

/**
 * Writes the received command to the OBU ([procId] 1) or to the card's 0015 file ([procId] 0),
 * or reports the failure.
 */
class CmdWriteResultHandler(val procId: Int, val owner: Any) : (Result<CmdWriteInfo>) -> Unit {
    override fun invoke(result: Result<CmdWriteInfo>) {
        val data = result.getOrNull()
        // owner must be a RewriteObuConnectFragment, or this cast throws ClassCastException.
        val fragment = owner as RewriteObuConnectFragment
        when (procId) {
            1 -> {
                if (data != null) {
                    LogUtil.i(fragment.logTag, "请求车辆信息数据成功 writeData = ${data.instructions}${data.mac}")
                    // The write payload is instructions followed directly by mac, with no
                    // separator; for example, instructions "AB" and mac "12" give "AB12".
                    fragment.obuActiveViewModel.writeObuVehicleData("${data.instructions}${data.mac}")
                }
                result.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.logTag, "请求车辆信息数据失败 throwable = $throwable")
                    // A server-side error carries its own message to show, while every other
                    // failure falls back to the fixed text below.
                    if (throwable is ApiError.ServerCallbackError) {
                        fragment.showMessage(throwable.errorMessage)
                    } else {
                        fragment.showMessage("获取车辆信息写入指令失败")
                    }
                    fragment.handleRewriteFailure()
                }
            }
            0 -> {
                if (data != null) {
                    LogUtil.i(fragment.logTag, "请求0015待写数据成功 writeData = ${data.instructions}${data.mac}")
                    fragment.obuActiveViewModel.writeCardIssueData("${data.instructions}${data.mac}")
                }
                result.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.logTag, "请求0015待写数据失败 throwable = $throwable")
                    if (throwable is ApiError.ServerCallbackError) {
                        fragment.showMessage(throwable.errorMessage)
                    } else {
                        fragment.showMessage("获取卡发行基本数据写入指令失败")
                    }
                    fragment.handleRewriteFailure()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
