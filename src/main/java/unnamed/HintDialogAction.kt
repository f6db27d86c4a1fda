/*
 * Action run from a hint dialog after an OBU info read fails: kind 0 retries the read, and kind 1
 * queries OBU information directly.
 */
package unnamed

import app.features.query.service.listeners.ObuInfoFailureHandler

class HintDialogAction(private val kind: Int, private val owner: ObuInfoFailureHandler) : () -> Unit {

    override operator fun invoke(): Unit {
        when (kind) {
            0 -> {
                owner.fragment.retryReadObuInfo()
            }
            1 -> {
                // The last argument parses industryDefine as base 16, so "1A" gives 26, and a
                // string that is not hex throws NumberFormatException.
                owner.fragment.infoViewModel.queryObuInformation(
                    "217",
                    owner.fragment.obuAndCardInfo.obuSystemInfo.contractSerialNo,
                    owner.fragment.obuAndCardInfo.vehicleString,
                    "",
                    java.lang.Integer.valueOf(owner.fragment.obuAndCardInfo.obuSystemInfo.industryDefine, 16) as Int
                )
            }
            else -> throw NullPointerException()
        }
    }
}
