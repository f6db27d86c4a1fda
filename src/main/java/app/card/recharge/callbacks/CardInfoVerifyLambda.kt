/*
 * Checks in step two that the card now read matches the one saved as "card_info". On a number
 * mismatch it shows a toast and stops; otherwise it stores the card's version as the fragment's
 * sequence and sends the issue-card command.
 */
package app.card.recharge.callbacks

import app.protocol.card.CardInfoGuoBiao
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil

class CardInfoVerifyLambda(
    private val fragment: CardRechargeStepTwoStepTwoFragment
) : Function1<CardInfoGuoBiao, Unit> {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        LogUtil.i(fragment.logTag, "cardInfo:$cardInfo")
        // Re-read from the store on every call, replacing the fragment's cardInfo; a missing entry
        // leaves it null, and the number check then compares against null.
        this.fragment.cardInfo =
            MmkvPreference.getExitClearStore().getObject("card_info") as CardInfoGuoBiao?
        if (cardInfo.cardNo != this.fragment.cardInfo?.cardNo) {
            ToastUtils.showShort("卡号不一致")
        } else {
            this.fragment.sequence = cardInfo.versionNo.toInt()
            // Cards of version 80 and above take a different key flag
            this.fragment.obuBleViewModel.issueCardCommand(
                "313233343536", "000440101001", 0,
                if (this.fragment.sequence >= 80) 0x41.toByte() else 0x01.toByte()
            )
        }
    }
}
