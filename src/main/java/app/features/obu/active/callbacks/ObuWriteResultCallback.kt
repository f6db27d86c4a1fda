/*
 * Reacts only to failed writes. Any status other than SUCCESS is logged, shown as a toast and ends
 * the connection through onConnectFailed, while SUCCESS does nothing here.
 */
package app.features.obu.active.callbacks

import app.bluetooth.status.ProtocolResultStatus
import com.app.features.obu.active.RewriteObuConnectFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

/**
 * OBU 数据写入结果回调处理器。
 * 指令执行结果不是成功时，记录日志、提示用户并调用 [RewriteObuConnectFragment.onConnectFailed]。
 *
 * @param fragment 所属的重写连接页面
 */
class ObuWriteResultCallback(private val fragment: RewriteObuConnectFragment) : (ProtocolResultStatus) -> Unit {

    override fun invoke(status: ProtocolResultStatus) {
        if (status != ProtocolResultStatus.SUCCESS) {
            LogUtil.i(fragment.logTag, "写入失败状态：$status")
            ToastUtils.showShort("指令执行失败")
            fragment.onConnectFailed()
        }
    }
}
