/*
 * Reacts to failures in the abnormal-repair flow by their type. Types 1 and 2 only show a toast.
 * Type 3 opens a retry dialog whose two actions receive this handler, and any other type does
 * nothing.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardAbnormalRepairStepTwoFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.Ref
import unnamed.RepairSubmitAction

/**
 * invoke never reads the four Ref holders; they stay reachable only through this instance, which
 * the dialog actions receive.
 */
class CardSignFailureHandler(
    val fragment: CardAbnormalRepairStepTwoFragment,
    val prefix: Ref.ObjectRef<String?>,
    val suffix: Ref.ObjectRef<String?>,
    val orderNo: Ref.ObjectRef<String?>,
    val rechargeWay: Ref.ObjectRef<String?>,
) : (BaseModel) -> Unit {
    override fun invoke(p1: BaseModel) {
        when (p1.type) {
            1 -> {
                ToastUtils.showShort("获取设备认证指令失败");
            }

            2 -> {
                //获取圈存指令
                ToastUtils.showShort("获取圈存指令失败");
            }

            3 -> {
                //确认充值
                fragment.showHintDialog(
                    "圈存确认失败，请点击重试", "重试", RepairSubmitAction(0, this)
                    ,
                    RepairSubmitAction(1, this)
                )
            }
        }
    }
}
