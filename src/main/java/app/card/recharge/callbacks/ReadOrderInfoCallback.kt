/*
 * Parses card data read during abnormal repair and submits the transfer confirmation. It fills
 * four shared Ref holders: a prefix, an 8-character suffix, the saved order number and the
 * recharge way. It then passes them to confirmTransfer.
 */
package app.card.recharge.callbacks

import app.preference.MmkvPreference
import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import kotlin.jvm.internal.Ref

class ReadOrderInfoCallback(
    private val repairFragment: CardAbnormalRepairStepTwoFragment,
    private val prefix: Ref.ObjectRef<String?>,
    private val suffix: Ref.ObjectRef<String?>,
    private val orderNo: Ref.ObjectRef<String?>,
    private val rechargeWay: Ref.ObjectRef<String?>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Example: a 30-character input loses its first 10 characters, leaving 20; the prefix is
        // the first 12 of those and the suffix is the last 8. Input shorter than 18 characters
        // throws.
        prefix.element = p1.substring(10).let { it.substring(0, it.length - 8) }
        suffix.element = p1.substring(10).let { it.substring(it.length - 8) }
        orderNo.element = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_order", "")
        // When no recharge way is stored, 201 is used.
        rechargeWay.element = MmkvPreference.getExitClearStore().store.getString(
            "write_card_recharge_way", "201"
        )//获取充值方式
        repairFragment.repairViewModel.confirmTransfer(
            repairFragment.cardInfo.cardNo!!,
            prefix.element!!,
            orderNo.element!!,
            repairFragment.pendingSecondary,
            suffix.element!!,
            rechargeWay.element!!,
            repairFragment.cardInfo.versionNo.toString()
        )
    }
}
