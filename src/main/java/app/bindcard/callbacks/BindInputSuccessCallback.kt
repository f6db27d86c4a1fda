/*
 * After a successful bind from the input-info screen, flags the card list for refresh in the
 * exit-cleared store and shows a success dialog with the bind-success title and a confirm button.
 */
package app.bindcard.callbacks

import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import app.preference.MmkvPreference
import unnamed.BindCardWayNavLambda

class BindInputSuccessCallback(
    val fragment: BindCardInputInfoTwoFragment
) : (BaseModel) -> Unit {

    override fun invoke(it: BaseModel) {
        MmkvPreference.getExitClearStore().putObject("refresh_card_list", true)
        val title = fragment.getString(R.string.tv_bind_card_success)
        val buttonText = fragment.getString(R.string.btn_text_confirm_one)

        // Each dialog action is a BindCardWayNavLambda holding this callback, told apart by 0 and
        // 1.
        fragment.showSuccessHintDialog(title, buttonText, BindCardWayNavLambda(0, this), BindCardWayNavLambda(1, this))
    }
}
