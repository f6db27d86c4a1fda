/*
 * On each emission, checks the verification code field and then the plate held in the shared ref,
 * showing a toast for the first that is empty.
 */
package app.bindcard.callbacks

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class BindSubmitConsumer<T>(
    private val fragment: BindCardInputInfoTwoFragment,
    private val plateRef: Ref.ObjectRef<String>
) : Consumer<T> {
    override fun accept(t: T) {
        val editText = fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_check_value)
        when {
            TextUtils.isEmpty(editText.text.toString()) -> ToastUtils.showShort("请输入验证码")
            // TextUtils.isEmpty treats a null plate as empty, so submission stops until plateRef
            // has been filled.
            TextUtils.isEmpty(plateRef.element) -> ToastUtils.showShort("请点击获取验证码")
            else -> fragment.viewModel.bindCard(
                fragment.phone,
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_check_value).text.toString(),
                plateRef.element,
                fragment.cardNo
            )
        }
    }
}
