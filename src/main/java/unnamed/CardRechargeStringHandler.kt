/*
 * Receives a string result for CardAbnormalRepairStepTwoFragment and feeds it to the repair view
 * model. Mode 0 splits the string into fixed-width fields, stores the first field on the fragment
 * as pendingPrimary and starts a handshake transfer. Mode 1 passes the whole string to
 * authorizeTransfer, together with pendingPrimary and the recharge details saved in the exit-clear
 * store.
 */
package unnamed

import app.preference.MmkvPreference
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import kotlin.jvm.internal.Lambda

class CardRechargeStringHandler(@JvmField val mode: Int, @JvmField val target: Any) :
    Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                // after a 10 character prefix: 16 + 16 + 256 + 2 characters
                val f = target as CardAbnormalRepairStepTwoFragment
                // The input must have at least 300 characters, or substring throws
                // StringIndexOutOfBoundsException; any characters past 300 are ignored.
                f.pendingPrimary = it.substring(10, 26)
                val transFlag = it.substring(26, 42)
                val fundsCertificate = it.substring(42, 298)
                val channelNo = it.substring(298, 300)
                f.repairViewModel.handShakeTransfer(
                    f.pendingPrimary,
                    1,
                    1,
                    channelNo,
                    transFlag,
                    fundsCertificate
                )
            }
            1 -> {
                // If the stored amount is non-numeric text, toInt throws NumberFormatException; if
                // nothing is stored, the default gives 0.
                val transMoney = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_money", "0").toInt()
                val listNo = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_order", "")
                val rechargeWay = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_way", "201")
                val f = target as CardAbnormalRepairStepTwoFragment

                f.repairViewModel.authorizeTransfer(
                    listNo,
                    f.cardInfo.cardNo,
                    transMoney,
                    it,
                    f.pendingPrimary,
                    1,
                    f.pendingSecondary,
                    rechargeWay,
                    null,
                    null,
                    f.cardInfo.versionNo.toString()
                )
            }
            else -> throw NullPointerException()
        }
    }
}
