package app.bindcard.callbacks

import androidx.navigation.fragment.findNavController
import com.app.features.etc.binding.BindCardReadCardFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import app.preference.MmkvPreference

class BindReadSuccessCallback(val fragment: BindCardReadCardFragment
) : (BaseModel) -> Unit{
    override fun invoke(it: BaseModel) {
        // 关闭底部弹窗
        fragment.bottomSheetDialog?.dismiss()
        // The bottom sheet may be null, in which case nothing is closed before the refresh flag is
        // set.
        MmkvPreference.getInstance().exitClearStore.putObject("refresh_card_list", true)
        val title = fragment.getString(R.string.tv_bind_card_success)
        val buttonText = fragment.getString(R.string.btn_text_confirm_one)

        // popBackStack with false keeps mainFragment and removes the binding screens above it.
        fragment.showSuccessHintDialog(title, buttonText, {
            // 跳转到主页面
            fragment.findNavController().popBackStack(R.id.mainFragment, false)
        }, {
            // 跳转到主页面
            fragment.findNavController().popBackStack(R.id.mainFragment, false)
        })
    }
}
