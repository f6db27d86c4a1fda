/*
 * When OBU system info arrives, it logs the version, shows the contract serial number in
 * tv_obu_id, and then asks the OBU Bluetooth view model to read the card info.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import app.protocol.obu.ObuSystemInfo
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class ObuVersionCallback(private val fragment: ObuIssuedObuDropActiveFragment) : (ObuSystemInfo?) -> Unit {
    override fun invoke(obuSystemInfo: ObuSystemInfo?) {
        // A null info or a non-hex industryDefine logs version 0, while "0A" logs 10.
        val obuVersion = try {
            obuSystemInfo!!.industryDefine.toInt(16)
        } catch (e: Exception) {
            0
        }
        LogUtil.i(fragment.tag, "获取到Obu版本号 obuVersion = $obuVersion")
        val obuId = obuSystemInfo?.contractSerialNo ?: ""
        // 画面显示OBU号
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.text = "OBU号：$obuId"

        fragment.obuBleViewModel.readCardInfo()
    }
}
