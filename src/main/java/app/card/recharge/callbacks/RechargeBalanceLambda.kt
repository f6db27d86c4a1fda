/*
 * Runs after the balance query in step two's second stage. With no pending order, it clears the
 * stored order and either starts SE authentication or issues the secure load command directly.
 * With a pending order, it shows the handling dialog.
 */
package app.card.recharge.callbacks

import android.text.TextUtils
import app.util.newBuilderWith
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.bean.QueryUserBalance
import com.privevia.log.LogUtil

class RechargeBalanceLambda(
    val fragment: CardRechargeStepTwoStepTwoFragment
) :
    Function1<QueryUserBalance, Unit> {
    override fun invoke(balance: QueryUserBalance) {
        if (TextUtils.isEmpty(balance.getListNo())) {
            MmkvPreference.getExitClearStore().store.encode("write_card_recharge_order", "")
            // SE authentication runs only for a non-test device whose sequence is below 72; every
            // other device takes the direct path.
            if (fragment.obuBleViewModel.isNotTestDevice && fragment.sequence < 72) {
                LogUtil.i("se认证")
                fragment.obuBleViewModel.sendFirstAuthStep()
            } else {
                LogUtil.i("铭创设备跳过se认证")
                // The stored amount defaults to "0" and is parsed as an integer, so non-integer
                // text throws NumberFormatException.
                val fee = MmkvPreference.getExitClearStore().store.getString("write_card_recharge_money", "0")
                // The last argument is byte 1 when sequence is below 80 and 65 otherwise. For
                // example, a test device at sequence 75 sends 1, and a non-test device at 90 sends
                // 65.
                fragment.obuBleViewModel.issueCardCommandSecure(
                    "313233343536",
                    "000440101001",
                    Integer.parseInt(
                        fee
                    ),
                    if (fragment.sequence < 80) 1.toByte() else 65.toByte()
                )
            }
        } else {
            fragment.showHintDialog(
                newBuilderWith("该卡存在一笔异常订单（")
                    .append(balance.getListNo())
                    .append("），请先处理！")
                    .toString(),
                "去处理",
                NoOpLambda,
                RechargeOrderSaveLambda(
                    this,
                    balance
                )
            )
        }
    }
}
