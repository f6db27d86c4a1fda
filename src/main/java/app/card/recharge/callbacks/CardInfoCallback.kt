/*
 * Checks a card read during step one of the abnormal-card repair flow and, if it passes, saves it
 * and moves on to step two. A card whose number differs from expectedCardNo, or whose cardType is
 * 23, only produces a toast and leaves the user on step one.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.card.recharge.CardAbnormalRepairStepOneFragment
import app.protocol.card.CardInfoGuoBiao
import app.preference.MmkvPreference
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class CardInfoCallback(
    private val fragment: CardAbnormalRepairStepOneFragment,
    private val expectedCardNo: String,
) : Function1<CardInfoGuoBiao, Unit> {

    override operator fun invoke(cardInfo: CardInfoGuoBiao) {

        LogUtil.i(fragment.TAG2, "cardInfo:${cardInfo}")

        if (!cardInfo.cardNo.equals(expectedCardNo)) ToastUtils.showShort("卡号不一致") else {
            if(cardInfo.cardType == 23) {
                ToastUtils.showShort("该卡是记账卡")
            }else{
                // The card is saved under card_info before navigating, so it is already stored
                // when step two is requested.
                MmkvPreference.getExitClearStore().putObject(
                    "card_info",
                    cardInfo
                )
                fragment.findNavController()
                    .navigate(R.id.action_cardAbnormalRepairStepOne_to_cardAbnormalRepairStepTwo)
            }
        }
    }
}
