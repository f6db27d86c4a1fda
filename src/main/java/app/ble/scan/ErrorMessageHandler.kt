/*
 * Logs every protocol result. Any status other than SUCCESS puts its text in the hint view, shows
 * the off-state hint and is passed to the fragment.
 */
package app.ble.scan

import app.bluetooth.status.ProtocolResultStatus
import com.privevia.log.LogUtil

class ErrorMessageHandler(private val fragment: BaseBleFragment) : (ProtocolResultStatus) -> Unit {

    override fun invoke(protocolStatus: ProtocolResultStatus) {
        LogUtil.d(fragment.logTag, "error:$protocolStatus")

        if (protocolStatus != ProtocolResultStatus.SUCCESS) {
            fragment.tvBluetoothHint.text = protocolStatus.text
            fragment.showBluetoothOffHint()
            fragment.onProtocolResult(protocolStatus)
        }
    }
}
