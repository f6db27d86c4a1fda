/*
 * Handles card info read in recharge step one. A card of type 0x17 only dismisses loading and
 * shows a toast. Any other card has its number and version copied into the fragment and its info
 * saved as "card_info", and then an issue-card command goes out through obuBleViewModel.
 */
package app.card.recharge.callbacks

import app.protocol.card.CardInfoGuoBiao
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

class CardInfoQueryLambda(
    private val fragment: CardRechargeStepOneFragment
) : Function1<CardInfoGuoBiao, Unit> {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        LogUtil.i(this.fragment.logTag, "cardInfo:$cardInfo")
        // Card type 0x17 cannot be recharged here
        if (cardInfo.cardType == 0x17) {
            this.fragment.dismissLoading()
            ToastUtils.showShort("该卡是记账卡")
        } else {
            this.fragment.cardNo = cardInfo.cardNo
            // versionNo is kept in retryCount and picks the last command argument: for example, 80
            // selects 0x41 and 79 selects 0x01.
            this.fragment.retryCount = cardInfo.versionNo.toInt()
            MmkvPreference.getExitClearStore()
                .putObject("card_info", cardInfo)
            this.fragment.obuBleViewModel.issueCardCommand(
                "313233343536",
                "000440101001",
                0,
                if (this.fragment.retryCount >= 80) 0x41.toByte() else 0x01.toByte()
            )
        }
    }
}
