/*
 * Closes the fragment's bottom sheet dialog on any click; nothing happens when no dialog is set.
 */
package app.bindcard.callbacks

import android.view.View
import com.app.features.etc.binding.BindCardReadCardFragment

/**
 * 弹窗关闭监听器，在用户点击时关闭当前底部弹窗
 */
class DialogDismissListener (private val fragment: BindCardReadCardFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.bottomSheetDialog?.dismiss()
    }
}
