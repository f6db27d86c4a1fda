/*
 * Decides, from a list of bound-card entries, whether the card just read may be bound. If any
 * entry's card number equals the fragment's card number, a hint dialog says the card is already
 * bound and either button returns to the main fragment. Otherwise, including when the list is
 * empty, the flow continues by querying that card number through the view model.
 */
package app.bindcard.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.etc.binding.BindCardReadCardFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.features.webview.R

class CardBindCheckCallback(
    val fragment: BindCardReadCardFragment
) : (DataList<*>) -> Unit {

    override fun invoke(list: DataList<*>) {
        // 检查该卡是否已绑定
        val isAlreadyBound = list.module.any {
            // Each module entry is cast to CardBindBean; an entry of another type throws
            // ClassCastException.
            val bean = it as CardBindBean
            fragment.cardNumber == bean.cardNo
        }

        if (isAlreadyBound) {
            val buttonText = fragment.getString(R.string.btn_text_confirm_one)
            fragment.showHintDialog(
                "该卡已经绑定，不需要再次绑定！",
                buttonText,
                {
                    // 点击确认按钮：跳转到主页面
                    fragment.findNavController().popBackStack(R.id.mainFragment, false)
                },
                {
                    // 点击取消按钮：跳转到主页面
                    fragment.findNavController().popBackStack(R.id.mainFragment, false)
                }
            )
        } else {
            // 调用 ViewModel 查询卡号
            fragment.getCardViewModel().queryCardNo(fragment.cardNumber)
        }
    }
}
