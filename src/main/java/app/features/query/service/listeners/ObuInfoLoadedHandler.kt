/*
 * Stores the OBU and card data that were read on the fragment, then queries OBU information with
 * them.
 */
package app.features.query.service.listeners

import app.obu.model.ObuAndCardInfo
import com.app.features.query.service.ReadObuInfoFragment
import com.privevia.log.LogUtil

class ObuInfoLoadedHandler(
    val fragment: ReadObuInfoFragment
) : Function1<ObuAndCardInfo, Unit> {
    override fun invoke(it: ObuAndCardInfo) {
        LogUtil.i(fragment.logTag, "obuAndCardInfo:$it")
        fragment.obuAndCardInfo = it
        // industryDefine is parsed as hexadecimal, so "1A" gives 26; text that is not valid hex
        // throws NumberFormatException.
        fragment.infoViewModel.queryObuInformation(
            "217",
            it.obuSystemInfo.contractSerialNo,
            it.vehicleString,
            "",
            it.obuSystemInfo.industryDefine.toInt(16)
        )
    }
}
