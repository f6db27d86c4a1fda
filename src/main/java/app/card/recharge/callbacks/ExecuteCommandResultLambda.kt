/*
 * Splits the card's reply into data and check parts, then reads the stored order number and
 * recharge way. The results go into the Ref holders the caller shares, and a transfer confirmation
 * is requested.
 */
package app.card.recharge.callbacks

import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.privevia.log.LogUtil
import kotlin.jvm.internal.Ref

class ExecuteCommandResultLambda(
    private val fragment: CardRechargeStepTwoStepTwoFragment,
    private val dataRef: Ref.ObjectRef<String>,
    private val checkRef: Ref.ObjectRef<String>,
    private val orderRef: Ref.ObjectRef<String>,
    private val wayRef: Ref.ObjectRef<String>
) :
    (String) -> Unit {
    override fun invoke(command: String) {
        LogUtil.i(fragment.logTag, "圈存指令执行成功")
        // Example: a 30-character reply loses its first 10 characters, the next 12 become data and
        // the last 8 the check value. Replies shorter than 18 characters throw.
        val str9000 = command.substring(10)
        dataRef.element = str9000.substring(0, str9000.length - 8)
        checkRef.element = str9000.substring(str9000.length - 8)
        orderRef.element = MmkvPreference.getExitClearStore().store
            .getString("write_card_recharge_order", "")
        // Without stored values, the order defaults to an empty string and the way to "201".
        wayRef.element = MmkvPreference.getExitClearStore().store
            .getString("write_card_recharge_way", "201")

        // 圈存写卡
        if (fragment.cardInfo != null) {
            fragment.cardViewModel.confirmTransfer(
                fragment.cardInfo!!.cardNo,
                dataRef.element!!,
                orderRef.element!!, fragment.lastMoney,
                checkRef.element!!, wayRef.element!!, fragment.cardInfo!!.versionNo.toString()
            )
        }
    }
}
