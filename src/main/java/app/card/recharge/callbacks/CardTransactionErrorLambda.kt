/*
 * Handles errors on the transaction record screen, but only for models whose type is 1. The
 * not-found code opens a hint dialog, and any other code shows the model's message in a short
 * toast.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardTransactionRecordFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import unnamed.BindingCloseAction

class CardTransactionErrorLambda(
    val fragment: CardTransactionRecordFragment
) : (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        if (model.type == 1) {
            if (model.code == "ERR_NOT_FOUND") {
                // The dialog gets two actions that both carry this callback and differ only in
                // their first argument, 0 or 1.
                fragment.showHintDialog(
                    "\u4f60\u6ca1\u6709\u7ed1\u5b9a\u5361\u7247\uff0c\u8bf7\u5148\u7ed1\u5361\uff01",
                    "\u786e\u5b9a",
                    BindingCloseAction(0, this),
                    BindingCloseAction(1, this)
                )
            } else {
                ToastUtils.showShort(model.msg)
            }
        }
    }
}
