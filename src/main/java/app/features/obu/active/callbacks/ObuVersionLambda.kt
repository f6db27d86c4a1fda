/*
 * Receives OBU system info and logs industryDefine parsed as hex, where "0A" logs 10, then calls
 * issueCard(true); toInt(16) throws on non-hex input before issueCard runs.
 */
package app.features.obu.active.callbacks

import app.protocol.obu.ObuSystemInfo
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.privevia.log.LogUtil

class ObuVersionLambda(private val fragment: ObuIssuedCardObuActiveFragment) : (ObuSystemInfo) -> Unit {
        override fun invoke(it: ObuSystemInfo) {
            val obuVersion = it.industryDefine.toInt(16)
            LogUtil.i(fragment.TAG, "获取到Obu版本号 obuVersion = $obuVersion")
            fragment.issueCard(true)
        }
    }
