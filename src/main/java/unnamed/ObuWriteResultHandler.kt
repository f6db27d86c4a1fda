/*
 * Handles the Result of fetching OBU write data for ObuIssuedCardObuActiveFragment, with one mode
 * for each write stage. On success every mode joins fileData and mac into one payload and sends it
 * over BLE: modes 0 and 3 hand it to view model helpers, while modes 1 and 2 build a command and
 * set up the view model's BLE manager before sending. On failure every mode logs, shows a toast,
 * calls onIssueFailed and then issueCard.
 */
package unnamed

import app.ble.viewmodel.BoxCommandUtil
import app.bluetooth.protocol.ApiError
import app.bluetooth.scan.model.ConnectedFlagHandler
import app.bluetooth.scan.model.ObuCommandResultCallback
import app.bluetooth.scan.model.ObuVerifyReplyHandler
import app.bluetooth.scan.model.ReadyFlagHandler
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.app.library.remote.data.model.bean.ObuWriteInfo
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

class ObuWriteResultHandler(val mode: Int, val owner: Any) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        // The mode selects the write stage; any other value throws NullPointerException.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val writeResult = result as Result<ObuWriteInfo>
                val fragment = owner as ObuIssuedCardObuActiveFragment
                // getOrNull is non-null only for a success, so the isSuccess check holds inside
                // it; a successful Result has a null exceptionOrNull, so the failure block below
                // is skipped.
                writeResult.getOrNull()?.let { obuWriteInfo ->
                    if (writeResult.isSuccess) {
                        LogUtil.i(fragment.TAG, "请求车辆信息数据成功 writeData = ${obuWriteInfo.fileData}${obuWriteInfo.mac}")
                        // The payload is fileData followed directly by mac, with no separator; for
                        // example, fileData "AB" and mac "CD" send "ABCD".
                        fragment.obuBleViewModel2.sendHexCommandAlt(obuWriteInfo.fileData + obuWriteInfo.mac)
                    }
                }
                writeResult.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.TAG, "请求车辆信息数据失败 throwable = $throwable")
                    // A ServerCallbackError shows the server's own errorMessage; any other
                    // throwable shows this stage's fixed text.
                    if (throwable is ApiError.ServerCallbackError) ToastUtils.showShort(throwable.errorMessage) else ToastUtils.showShort("获取车辆信息写入指令失败")
                    // In every mode the failure path calls onIssueFailed first and then issueCard.
                    fragment.onIssueFailed()
                    fragment.issueCard()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val writeResult = result as Result<ObuWriteInfo>
                val fragment = owner as ObuIssuedCardObuActiveFragment
                writeResult.getOrNull()?.let { obuWriteInfo ->
                    if (writeResult.isSuccess) {
                        LogUtil.i(fragment.TAG, "请求系统信息数据成功 writeData = ${obuWriteInfo.fileData}${obuWriteInfo.mac}")
                        val viewModel = fragment.obuBleViewModel2
                        val writeData = obuWriteInfo.fileData + obuWriteInfo.mac
                        LogUtil.i("ObuBleViewModel", "写入系统信息指令")
                        // buildCommandFrame wraps the payload here; mode 2 uses
                        // buildIccTransmitCommand instead.
                        val command = BoxCommandUtil.buildCommandFrame(writeData)
                        // ReadyFlagHandler is passed to ObuVerifyReplyHandler together with true;
                        // mode 2 passes ConnectedFlagHandler in this position.
                        val nextHandler = ReadyFlagHandler(viewModel)
                        val commandChannel = viewModel.bleManager
                        val resultCallback = ObuCommandResultCallback(viewModel)
                        val replyHandler = ObuVerifyReplyHandler(viewModel, true, nextHandler)
                        // The manager is one object held on the view model, so these flags and
                        // both callbacks overwrite whatever the previous command set. They must be
                        // assigned before sendCommand so the reply to this command reaches these
                        // handlers.
                        commandChannel.expectResponse = true
                        commandChannel.expectSegmented = true
                        commandChannel.completeCallback = resultCallback
                        // The verify-reply handler goes in resultCallback, and
                        // ObuCommandResultCallback goes in completeCallback.
                        commandChannel.resultCallback = replyHandler
                        commandChannel.sendCommand(command)
                    }
                }
                writeResult.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.TAG, "请求系统信息数据失败 throwable = $throwable")
                    if (throwable is ApiError.ServerCallbackError) ToastUtils.showShort(throwable.errorMessage) else ToastUtils.showShort("获取系统信息写入指令失败")
                    fragment.onIssueFailed()
                    fragment.issueCard()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val writeResult = result as Result<ObuWriteInfo>
                val fragment = owner as ObuIssuedCardObuActiveFragment
                writeResult.getOrNull()?.let { obuWriteInfo ->
                    if (writeResult.isSuccess) {
                        LogUtil.i(fragment.TAG, "请求0016待写数据成功 writeData = ${obuWriteInfo.fileData}${obuWriteInfo.mac}")
                        val viewModel = fragment.obuBleViewModel2
                        val writeData = obuWriteInfo.fileData + obuWriteInfo.mac
                        LogUtil.i("ObuBleViewModel", "写入0016指令")
                        // Mode 2 differs from mode 1 only in this builder, its log texts, its
                        // toast text and the handler passed to the verify-reply handler; the
                        // manager setup is the same.
                        val command = BoxCommandUtil.buildIccTransmitCommand(writeData)
                        val nextHandler = ConnectedFlagHandler(viewModel)
                        val commandChannel = viewModel.bleManager
                        val resultCallback = ObuCommandResultCallback(viewModel)
                        val replyHandler = ObuVerifyReplyHandler(viewModel, true, nextHandler)
                        commandChannel.expectResponse = true
                        commandChannel.expectSegmented = true
                        commandChannel.completeCallback = resultCallback
                        commandChannel.resultCallback = replyHandler
                        commandChannel.sendCommand(command)
                    }
                }
                writeResult.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.TAG, "请求0016待写数据失败 throwable = $throwable")
                    if (throwable is ApiError.ServerCallbackError) ToastUtils.showShort(throwable.errorMessage) else ToastUtils.showShort("获取持卡人基本信息写入指令失败")
                    fragment.onIssueFailed()
                    fragment.issueCard()
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val writeResult = result as Result<ObuWriteInfo>
                val fragment = owner as ObuIssuedCardObuActiveFragment
                writeResult.getOrNull()?.let { obuWriteInfo ->
                    if (writeResult.isSuccess) {
                        LogUtil.i(fragment.TAG, "请求0015待写数据成功 writeData = ${obuWriteInfo.fileData}${obuWriteInfo.mac}")
                        // Mode 3 passes the joined payload to sendEncodedCommand and sets up no
                        // manager state here.
                        fragment.obuBleViewModel2.sendEncodedCommand(obuWriteInfo.fileData + obuWriteInfo.mac)
                    }
                }
                writeResult.exceptionOrNull()?.let { throwable ->
                    LogUtil.i(fragment.TAG, "请求0015待写数据失败 throwable = $throwable")
                    if (throwable is ApiError.ServerCallbackError) ToastUtils.showShort(throwable.errorMessage) else ToastUtils.showShort("获取卡发行基本数据写入指令失败")
                    fragment.onIssueFailed()
                    fragment.issueCard()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
