package app.features.obu.active.callbacks

import app.protocol.card.CardInfoGuoBiao
import com.app.features.obu.active.RewriteObuConnectFragment
import com.privevia.log.LogUtil

/**
 * CardInfoGuoBiao callback.
 * Logs the card info that was read, then asks the view model to read the OBU system info.
 */
class CardInfoHandler(fragment: RewriteObuConnectFragment) : (CardInfoGuoBiao) -> Unit {
    private val fragment = fragment

    override fun invoke(cardInfo: CardInfoGuoBiao) {
        val cardNo = cardInfo.cardNo
        val cardType = cardInfo.cardType
        LogUtil.d(fragment.logTag, "获取到卡片信息 cardNo = $cardNo ,cardType = $cardType")
        // The card fields are only logged. The next step is always the OBU system info read.
        fragment.obuActiveViewModel.readObuSystemInfo()
    }
}
