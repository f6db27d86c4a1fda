/*
 * A singleton callback that shows a short toast with the model's message when its type is 1 or 2
 * and ignores every other type.
 */
package app.card.recharge.callbacks

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

object ToastMessageLambda :
    (BaseModel) -> Unit {
    override fun invoke(baseModel: BaseModel) {
        when (baseModel.type) {
            1 -> {
                ToastUtils.showShort(baseModel.msg)
            }
            2 -> {
                ToastUtils.showShort(baseModel.msg)
            }
            else -> {}
        }
    }
}
