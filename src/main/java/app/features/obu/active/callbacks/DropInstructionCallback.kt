/*
 * Consumes the result of fetching the drop-activation instructions. On success the instructions
 * string followed by the mac is sent as one hex command through the OBU Bluetooth view model. On
 * failure a toast is shown, then the fragment's Bluetooth-off hint.
 */
package app.features.obu.active.callbacks

import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.app.library.remote.data.model.bean.ObuDropActiveInstructions
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

class DropInstructionCallback(private val fragment: ObuIssuedObuDropActiveFragment) :
    (Result<ObuDropActiveInstructions>) -> Unit {
    override fun invoke(result: Result<ObuDropActiveInstructions>) {
        if (result.isSuccess) {
            result.getOrThrow().let {
                LogUtil.d(fragment.tag, "获取OBU脱落激活指令成功")
                fragment.obuBleViewModel.sendHexCommand(it.instructions + it.mac)
            }
        }
        // This is checked separately from isSuccess, but a successful Result yields null here, so
        // the two blocks never both run.
        result.exceptionOrNull()?.let {
            LogUtil.d(fragment.tag, "获取OBU脱落激活指令失败")
            if (it is ApiError.ServerCallbackError) {
                ToastUtils.showShort(it.message)
            } else {
                ToastUtils.showShort("获取OBU脱落激活指令失败")
            }
            fragment.showBluetoothOffHint()
        }
    }
}
