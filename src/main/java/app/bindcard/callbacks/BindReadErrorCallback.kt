/*
 * Handles errors from the read-card flow by switching on the model's type. Type 1 with code
 * ERR_NOT_FOUND shows nothing to the user and instead looks up the fragment's card number through
 * queryCardNo. Type 3 also logs the message and re-enables the get-code button. Every other case
 * only shows the message as a short toast.
 */
package app.bindcard.callbacks

import android.util.Log
import com.app.features.etc.binding.BindCardReadCardFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

/**
 * 绑卡读取错误回调处理器，处理卡读取过程中的各种错误类型
 * 根据不同的错误类型执行相应的处理逻辑，如显示错误提示、启用按钮等
 */
class BindReadErrorCallback(private val fragment: BindCardReadCardFragment
) : (BaseModel) -> Unit{

    override fun invoke(it: BaseModel) {
        when(it.type){
            1 -> {
                if(it.code.equals("ERR_NOT_FOUND") ){
                    fragment.getCardViewModel().queryCardNo(fragment.cardNumber);
                } else {
                    ToastUtils.showShort("错误信息:" + it.msg)
                }

            }
            2 -> {
                ToastUtils.showShort("错误信息:" + it.msg)
            }
            3 -> {
                Log.e(fragment.TAG, "错误信息:" + it.msg)
                ToastUtils.showShort("错误信息:" + it.msg)
                fragment.btnGetCode.isEnabled = true    // 重新启用验证码按钮
            }
            4 -> {
                ToastUtils.showShort("错误信息:" + it.msg)
            }
            else -> {  // 其他未知错误
                ToastUtils.showShort("错误信息:" + it.msg)
            }
        }

    }

}
