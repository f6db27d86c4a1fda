/*
 * Handles card info in the issue-activation step. It logs the card number, type and version at
 * info level, then calls readObuSystemInfo() on obuBleViewModelActivity, so the OBU read follows
 * the card read.
 */
package app.features.obu.active.callbacks

import app.protocol.card.CardInfoGuoBiao
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.privevia.log.LogUtil

/**
 * OBU 发行激活步骤卡片信息日志回调
 *
 * 职责：
 * 获取到卡片信息后打印卡号、卡类型与卡版本，并继续读取 OBU 系统信息
 */
class CardInfoLogHandler(
    private val fragment: ObuIssuedCardObuActiveFragment
) : (CardInfoGuoBiao) -> Unit {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        val cardNo = cardInfo.cardNo
        val cardType = cardInfo.cardType
        val cardVersion = cardInfo.versionNo
        LogUtil.i(fragment.TAG, "获取到卡片信息 cardNo = $cardNo ,cardType = $cardType,cardVersion = $cardVersion")

        fragment.obuBleViewModelActivity.readObuSystemInfo()
    }
}
