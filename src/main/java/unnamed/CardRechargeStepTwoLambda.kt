/*
 * Runs as a one-argument function whose behaviour is fixed by classId. Each branch takes the
 * card's response string and hands values cut from it to the view models of a
 * CardRechargeStepTwoStepTwoFragment. Branch 1 parses a fixed-width response, stores the card
 * number in the fragment's lastCardNo and calls handShakeTransfer. Branch 2 reads that field,
 * lastMoney and five recharge values saved in the exit-clear MMKV store, and passes them with the
 * whole response to authorizeTransfer. Branch 0 passes a four-character slice to transferBalance.
 * Each branch returns Unit, and an unknown classId throws NullPointerException.
 */
package unnamed

import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.privevia.log.LogUtil
import kotlin.jvm.internal.Lambda

/**
 * Card command callbacks of the second recharge step: 0 transfers the balance, 1 parses the
 * handshake response, 2 requests the transfer authorization after initialisation.
 */
class CardRechargeStepTwoLambda(
    @JvmField val classId: Int,
    @JvmField val target: Any
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val response = o as String?
                val fragment = target as CardRechargeStepTwoStepTwoFragment
                if (fragment.cardInfo != null) {
                    val rechargeViewModel = fragment.rechargeViewModel
                    val cardNo = fragment.cardInfo!!.cardNo
                    // Takes the characters at indices 8 to 11 of the response, which must be
                    // non-null and at least 12 characters long; nothing happens while cardInfo is
                    // null.
                    rechargeViewModel.transferBalance(cardNo, response!!.substring(8, 12))
                }
                return Unit
            }
            1 -> {
                val response = o as String
                // The first 10 characters are skipped, the rest holds card number, random, MAC and status
                val data = response.substring(10)
                val fragment = target as CardRechargeStepTwoStepTwoFragment
                fragment.lastCardNo = data.substring(0, 16)
                val rand = data.substring(16, 32)
                // After the 10-character skip the fields are 16, 16, 256 and 2 characters wide, so
                // the response needs at least 300 characters or substring throws.
                val mac = data.substring(32, 288)
                val status = data.substring(288, 290)
                fragment.cardViewModel.handShakeTransfer(fragment.lastCardNo, 1, 1, status, rand, mac)
                return Unit
            }
            2 -> {
                val response = o as String?
                val fragment = target as CardRechargeStepTwoStepTwoFragment
                LogUtil.i(fragment.logTag, "初始化指令执行成功")
                val money = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_money", "0")
                // The amount is stored as a string: a missing key gives the default "0" and so 0,
                // while a non-numeric value throws NumberFormatException before cardInfo is
                // checked.
                val moneyValue = Integer.parseInt(money)
                val listNo = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_order", "")
                val rechargeWay = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_way", "201")
                val refundMoney = MmkvPreference.getExitClearStore().store.getString("write_card_refund_money", "")
                val moneyType =
                    MmkvPreference.getExitClearStore().store.getString("write_card_recharge_money_type", "")
                if (fragment.cardInfo != null) {
                    val cardViewModel = fragment.cardViewModel
                    val cardNo = fragment.cardInfo!!.cardNo
                    val lastCardNo = fragment.lastCardNo
                    val lastMoney = fragment.lastMoney
                    cardViewModel.authorizeTransfer(
                        listNo,
                        cardNo,
                        moneyValue,
                        response!!,
                        lastCardNo,
                        1,
                        lastMoney,
                        rechargeWay,
                        refundMoney,
                        moneyType,
                        fragment.cardInfo!!.versionNo.toString()
                    )
                }
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
