/*
 * Checks the balance query for an unfinished order before step one moves on. With no order number,
 * it clears the stored order and navigates to step two. Otherwise it shows a dialog naming the
 * order, passing NoOpLambda2 and SaveBalanceAndNavigateLambda as its callbacks.
 */
package app.card.recharge.callbacks

import android.text.TextUtils
import app.util.newBuilderWith
import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.app.library.remote.data.model.bean.QueryUserBalance
import com.privevia.nmairrecharge.R

class PendingOrderCheckLambda(val fragment: CardRechargeStepOneFragment) :
    Function1<QueryUserBalance, Unit> {
    override fun invoke(balance: QueryUserBalance) {
        // A null list number and an empty one both count as no pending order.
        if (TextUtils.isEmpty(balance.getListNo())) {
            MmkvPreference.getExitClearStore().store.encode("write_card_recharge_order", "")
            fragment.findNavController()
                .navigate(R.id.action_fragmentCardRechargeStepOne_to_fragmentCardRechargeStepTwoStepOne)
        } else {
            fragment.showHintDialog(
                newBuilderWith("该卡存在一笔异常订单（")
                    .append(balance.getListNo())
                    .append("），请先处理！")
                    .toString(),
                "去处理",
                NoOpLambda2.instance,
                SaveBalanceAndNavigateLambda(
                    this,
                    balance
                )
            )
        }
    }
}
