/*
 * Failure callback for the card load status query on step two: loading is always dismissed, and
 * only results of type 6 show a toast, while other types stay silent.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class RingStatusQueryFailLambda(
    private val fragment: CardRechargeStepTwoStepTwoFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        this.fragment.dismissLoading()
        val type = baseModel.type

        if (type == 6) {
            ToastUtils.showShort("查询卡圈存状态失败")
        }

    }
}
