/*
 * Logs the BLE connection state delivered through LiveData under the activity's tag, picking a
 * label by the state's enum ordinal.
 */
package app.card.recharge.callbacks

import androidx.lifecycle.Observer
import com.app.features.card.recharge.CardRechargeActivity
import com.privevia.log.LogUtil
import no.nordicsemi.android.ble.livedata.state.ConnectionState

class ConnectionStateObserver(
    private val activity: CardRechargeActivity
) : Observer<Any> {
    /**
     * The value is cast to ConnectionState, so any other type throws ClassCastException. The
     * labels follow the enum's declaration order, and ordinals above 4 log nothing.
     */
    override fun onChanged(t: Any) {
        // 按连接状态的序号输出日志
        when ((t as ConnectionState).state.ordinal) {
            0 -> {
                LogUtil.i(activity.tag, "CONNECTING")
            }
            1 -> {
                LogUtil.i(activity.tag, "INITIALIZING")
            }
            2 -> {
                LogUtil.i(activity.tag, "READY")
            }
            3 -> {
                LogUtil.i(activity.tag, "DISCONNECTING")
            }
            4 -> {
                LogUtil.i(activity.tag, "DISCONNECTED")
            }
        }
    }
}
