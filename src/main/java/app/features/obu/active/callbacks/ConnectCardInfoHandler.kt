/*
 * Handles card info in the drop-connect step. It logs the card number and type at debug level,
 * then calls readObuSystemInfo() on the shared ViewModel, so the OBU system read follows the card
 * read.
 */
package app.features.obu.active.callbacks

import app.protocol.card.CardInfoGuoBiao
import com.app.features.obu.active.ObuIssuedObuDropConnectFragment
import com.privevia.log.LogUtil

/**
 * OBU 脱落连接步骤卡片信息回调
 *
 * 职责：
 * 获取到卡片信息后打印卡号与卡类型，并继续读取 OBU 系统信息
 */
class ConnectCardInfoHandler(
    private val fragment: ObuIssuedObuDropConnectFragment
) : (CardInfoGuoBiao) -> Unit {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        val cardNo = cardInfo.cardNo
        val cardType = cardInfo.cardType
        LogUtil.d(fragment.tag, "获取到卡片信息 cardNo = $cardNo ,cardType = $cardType")

        fragment.sharedBleViewModel.readObuSystemInfo()
    }
}
