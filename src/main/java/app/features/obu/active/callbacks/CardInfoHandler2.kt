/*
 * Handles card info in the issue-activation step by calling handleCardInfo() on
 * obuBleViewModelActivity. That call takes no argument, so the card object itself is not used
 * here.
 */
package app.features.obu.active.callbacks

import app.protocol.card.CardInfoGuoBiao
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment

/**
 * OBU 发行激活步骤卡片信息回调
 *
 * 职责：
 * 获取到卡片信息后交给 ViewModel 继续处理
 */
class CardInfoHandler2(
    private val fragment: ObuIssuedCardObuActiveFragment
) : (CardInfoGuoBiao) -> Unit {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        fragment.obuBleViewModelActivity.handleCardInfo()
    }
}
