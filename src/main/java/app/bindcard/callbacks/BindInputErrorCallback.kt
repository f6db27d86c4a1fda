/*
 * Handles a failed request on the input-info screen by branching on the model's type: type 7 only
 * resets the send-code button, type 3 resets it and shows the message, and any other type only
 * shows the message.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class BindInputErrorCallback(
    private val fragment: BindCardInputInfoTwoFragment
) : (BaseModel) -> Unit {

    override fun invoke(it: BaseModel) {
        when (it.type) {
            7 -> {
                BindCardInputInfoTwoFragment.resetSendCodeButton(fragment)
            }
            3 -> {
                BindCardInputInfoTwoFragment.resetSendCodeButton(fragment)
                ToastUtils.showShort("错误信息:" + it.msg)
            }
            else -> {
                ToastUtils.showShort("错误信息:" + it.msg)
            }
        }
    }
}
