/*
 * Consumes the result of fetching the OBU activation instruction. On success it sends content
 * followed by mac as one hex command through the fragment's OBU Bluetooth view model. On failure
 * it shows a toast and then the fragment's Bluetooth-off hint.
 */
package app.features.obu.active.callbacks

import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuActiveExecutionFragment
import com.app.library.remote.data.model.bean.ObuInstructions
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

class ActivateInstructionCallback(private val fragment: ObuActiveExecutionFragment) :
    (Result<ObuInstructions>) -> Unit {
    override fun invoke(result: Result<ObuInstructions>) {
        if (result.isSuccess) {
            result.getOrThrow().let {
                LogUtil.d(fragment.tag6, "获取OBU激活指令成功")
                fragment.obuBleViewModel.sendHexCommand(it.content + it.mac)
            }
        }
        result.exceptionOrNull()?.let {
            LogUtil.d(fragment.tag6, "获取OBU激活指令失败")
            // Server-side errors show the server's own message, and any other failure shows a
            // fixed text.
            if (it is ApiError.ServerCallbackError) {
                ToastUtils.showShort(it.message)
            } else {
                ToastUtils.showShort("OBU激活指令获取失败")
            }
            fragment.showBluetoothOffHint()
        }
    }
}
