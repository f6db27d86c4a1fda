/*
 * Turns a failure in the card load flow into a hint dialog on step two. Loading is dismissed first
 * for every result. Types 1 and 2 show the message after a fixed prefix, with one confirm button
 * whose callbacks do nothing. Type 3 appends a retry prompt and wires both buttons to
 * CardRechargeSubmitLambda. Any other type only dismisses loading.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepTwoStepTwoFragment
import com.app.library.remote.data.model.BaseModel
import kotlin.jvm.internal.Ref
import unnamed.CardRechargeSubmitLambda

class RingErrorDialogLambda(
    val fragment: CardRechargeStepTwoStepTwoFragment,
    val dialogRef: Ref.ObjectRef<String>,
    val cancelRef: Ref.ObjectRef<String>,
    val confirmRef: Ref.ObjectRef<String>,
    val retryRef: Ref.ObjectRef<String>
) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        this.fragment.dismissLoading()
        when (baseModel.type) {
            1 -> {
                this.fragment.showHintDialog(
                    hint = StringBuilder("获取设备认证指令失败:")
                        .append(baseModel.msg)
                        .toString(),
                    btnText = "确定",
                    confirmMethod = {},
                    closeMethod = {}
                )
            }

            2 -> {
                this.fragment.showHintDialog(
                    hint = StringBuilder("获取圈存指令失败:")
                        .append(baseModel.msg)
                        .toString(),
                    btnText = "确定",
                    confirmMethod = {},
                    closeMethod = {}
                )
            }

            3 -> {
                // Type 3 is the only retryable case: confirm builds CardRechargeSubmitLambda with
                // 0 and close builds it with 1, and both receive this instance.
                this.fragment.showHintDialog(
                    hint = StringBuilder("圈存确认失败:")
                        .append(baseModel.msg)
                        .append("，请点击重试")
                        .toString(),
                    btnText = "重试",
                    confirmMethod = CardRechargeSubmitLambda(0, this),
                    closeMethod = CardRechargeSubmitLambda(1, this),
                )
            }
        }
    }
}
