/*
 * When card details arrive, it logs the card number and type and then asks the shared Bluetooth
 * view model to read the balance, so the card read leads straight into the balance read.
 */
package app.features.obu.active.callbacks

import app.protocol.card.CardInfoGuoBiao
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.privevia.log.LogUtil

class CardInfoCallback(private val fragment: ObuIssuedObuDropActiveFragment) : (CardInfoGuoBiao) -> Unit {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        val cardNo = cardInfo.cardNo
        val cardType = cardInfo.cardType
        LogUtil.i(fragment.tag, "获取到卡片信息 cardNo = $cardNo ,cardType = $cardType")
        fragment.sharedBleViewModel.readBalance()
    }
}
