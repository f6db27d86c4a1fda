package app.card.recharge.callbacks

import app.util.CommonUtils
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.BaseModel
import unnamed.UnitNoOpAction

/**
 * 查询充值结果
 */
class RechargeQueryResultLambda(val fragment: CardRechargeStepTwoStepOneFragment) : Function1<BaseModel, Unit> {

    override fun invoke(p1: BaseModel) {

        // Type 4 only offers a confirm with the model's message appended; every other type offers
        // a retry through StepTwoRefreshAction.
        when (p1.type) {
            4 -> fragment.showHintDialog(
                CommonUtils.appendModelMsg(p1, CommonUtils.newBuilderWith("请求充值失败:")),
                "确定",
                UnitNoOpAction.FAILED_CANCEL, UnitNoOpAction.FAILED_CONFIRM
            )

            else -> fragment.showHintDialog(
                "查询充值结果失败",
                "重试",
                UnitNoOpAction.RETRY_CANCEL,
                StepTwoRefreshAction(this)
            )
        }
    }
}
