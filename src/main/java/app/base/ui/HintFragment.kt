package app.base.ui

import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ToastUtils

/**
 * Base of the app's screens: the shared toolbar view model, disposables, login-gated navigation,
 * loading and hint dialogs of [IndexFeaturesFragment], plus a short toast.
 */
open class HintFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : IndexFeaturesFragment(contentLayoutId) {

    fun toastMessage(message: String?) {
        ToastUtils.showShort(message)
    }
}
