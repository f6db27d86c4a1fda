/*
 * Checks the card binding form on each emission and, only when every check passes, hands phone,
 * code, card type and card number to the view model's bindCard.
 */
package app.bindcard.callbacks

import android.text.TextUtils
import com.app.features.etc.binding.BindCardReadCardFragment
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class BindCardSubmitConsumer<T>(
    private val fragment: BindCardReadCardFragment,
    private val agreedRef: Ref.BooleanRef,
    private val phone: String
) : Consumer<T> {
    override fun accept(t: T) {
        // Checks run in order: agreement, then code, then card type. Only the first failing one
        // shows a toast, and nothing is sent.
        when {
            !agreedRef.element -> ToastUtils.showShort("请同意绑卡用户协议")
            TextUtils.isEmpty(fragment.etCardCode.text.toString()) ->
                ToastUtils.showShort("请输入验证码")
            TextUtils.isEmpty(fragment.cardType) -> ToastUtils.showShort("请点击获取验证码")
            else -> fragment.getCardViewModel().bindCard(
                phone,
                fragment.etCardCode.text.toString(),
                fragment.cardType,
                fragment.cardNumber
            )
        }
    }
}
