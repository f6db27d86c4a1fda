/*
 * Issues the secure card write for the amount stored under "write_card_recharge_money" and ignores
 * its String argument. It repeats the write branch of CardInfoReadLambda, including the choice of
 * final byte by currentStep.
 */
package app.card.recharge.callbacks

import app.preference.MmkvPreference
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment

/**
 * 充值金额写卡
 */
class RechargeMoneyWriteLambda(val fragment: CardAbnormalRepairStepTwoFragment) : Function1<String, Unit> {

    override fun invoke(p1: String) {

        // A missing key gives "0", so the amount written is 0. A non-numeric stored value makes
        // toInt throw NumberFormatException.
        val writeCardRechargeMoney = MmkvPreference.getInstance()
            .store.getString("write_card_recharge_money", "0")

        fragment.getObuBleViewModel().issueCardCommandSecure(
            "313233343536",
            "000440101001",
            writeCardRechargeMoney.toInt(),
            when {
                fragment.currentStep >= 80 -> 0x41.toByte()
                else -> 0x01.toByte()
            }
        )
    }
}
