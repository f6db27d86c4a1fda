/*
 * Maps BLE ConnectionState emissions to log lines and to the connection state text of
 * CardRechargeStepTwoStepOneFragment. Only the ready and disconnected branches touch the view.
 * Ready sets the connected string, while disconnected sets the disconnected string unless the
 * shared ObuBleViewModel still reports a connection.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.bluetooth.scan.model.ObuBleViewModel
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import no.nordicsemi.android.ble.livedata.state.ConnectionState

/**
 * 蓝牙连接状态
 */
class BluetoothStateObserver<T : Any>(
    val fragment: CardRechargeStepTwoStepOneFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        val event = data as ConnectionState
        // Dispatches on the enum ordinal, so each branch depends on the declaration order of
        // ConnectionState.State. Ordinals outside 0 to 4 match no branch and do nothing.
        when (event.state.ordinal) {
            1 -> LogUtil.i(fragment.logTag, "INITIALIZING")
            0 -> LogUtil.i(fragment.logTag, "CONNECTING")
            2 -> {
                LogUtil.i(fragment.logTag, "READY")

                (fragment.requireView().findViewById<android.view.View>(R.id.tv_bluetooth_connect_state) as AppCompatTextView)
                    .text = fragment.getString(com.app.features.webview.R.string.tv_bluetooth_connected_state)
            }

            3 -> LogUtil.i(fragment.logTag, "DISCONNECTING")
            4 -> {
                LogUtil.i(fragment.logTag, "DISCONNECTED")
                // While isConnected() is true a disconnected event leaves the text as it is.
                when {
                    (fragment.sharedViewModel as ObuBleViewModel).isConnected() -> null
                    else -> {
                        (fragment.requireView().findViewById<android.view.View>(R.id.tv_bluetooth_connect_state) as AppCompatTextView)
                            .text = fragment.getString(com.app.features.webview.R.string.tv_bluetooth_disconnect_state)
                    }
                }
            }
        }
    }
}
