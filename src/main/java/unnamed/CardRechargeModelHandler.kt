/*
 * Handles a BaseModel result for CardRechargeStepOneFragment. Mode 0 ignores the model, closes the
 * bottom sheet and starts a balance transfer. Mode 1 treats the model as an error and reacts
 * according to its type.
 */
package unnamed

import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import kotlin.jvm.internal.Lambda

class CardRechargeModelHandler(@JvmField val mode: Int, @JvmField val target: Any) :
    Lambda<Unit>(1), Function1<BaseModel, Unit> {

    override fun invoke(model: BaseModel) {
        when (mode) {
            0 -> {
                val f = target as CardRechargeStepOneFragment
                f.bottomSheetDialog?.dismiss()
                // substring(8, 12) takes the four characters at indices 8 to 11, so for an orderSn
                // of "ABCDEFGH1234" it yields "1234". An orderSn shorter than 12 characters throws
                // StringIndexOutOfBoundsException.
                f.stepOneViewModel.transferBalance(f.orderNo, f.orderSn.substring(8, 12))
            }
            1 -> {
                // Type 5 and any other type not listed here are ignored.
                when (model.type) {
                    1 -> {
                        // ERR_NOT_FOUND triggers a card number query instead of an error toast.
                        if (model.code == "ERR_NOT_FOUND") {
                            val f = target as CardRechargeStepOneFragment
                            f.stepOneViewModel.queryCardNo(f.orderNo)
                        } else {
                            ToastUtils.showShort("获取绑卡列表失败")
                        }
                    }
                    2 -> ToastUtils.showShort("获取手机号码失败")
                    3 -> {
                        ToastUtils.showShort("发送验证码失败")
                        (target as CardRechargeStepOneFragment).btnGetCode.isEnabled = true
                    }
                    4 -> ToastUtils.showShort(model.msg)
                    6 -> ToastUtils.showShort("查询卡圈存状态失败")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
