/*
 * Receives card info read on the balance query screen, logs it, saves it under "card_info" in the
 * exit-clear store, then navigates to the balance info screen.
 */
package app.card.recharge.callbacks

import androidx.navigation.fragment.findNavController
import app.protocol.card.CardInfoGuoBiao
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardBalanceQueryFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class CardInfoNavigateLambda(
    private val fragment: CardBalanceQueryFragment
) : Function1<CardInfoGuoBiao, Unit> {
    override fun invoke(cardInfo: CardInfoGuoBiao) {
        LogUtil.i(fragment.logTag, "cardInfo:$cardInfo")
        // Written before navigate() is called, so the entry already exists by the time the
        // destination screen is created.
        MmkvPreference.getExitClearStore().putObject("card_info", cardInfo)
        fragment.findNavController()
            .navigate(R.id.action_entranceSelectionFragment_to_cardBalanceInfoShowFragment)
    }
}
