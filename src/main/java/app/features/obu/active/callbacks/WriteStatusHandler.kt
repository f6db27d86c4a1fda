/*
 * Watches the protocol write status in the card-and-OBU activation step. Any status other than
 * SUCCESS is logged and triggers issueCard(), while SUCCESS does nothing here.
 */
package app.features.obu.active.callbacks

import app.bluetooth.status.ProtocolResultStatus
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.privevia.log.LogUtil

/**
 * 激活写入状态回调
 *
 * 职责：
 * 监听写入状态。若写入不成功，记录日志并调用 issueCard()。
 */
class WriteStatusHandler(
    private val fragment: ObuIssuedCardObuActiveFragment
) : (ProtocolResultStatus) -> Unit {
    override fun invoke(status: ProtocolResultStatus) {
        if (status != ProtocolResultStatus.SUCCESS) {
            LogUtil.i(fragment.TAG, "写入失败状态：$status")
            fragment.issueCard()
        }
    }
}
