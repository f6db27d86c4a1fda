/*
 * Button listener that dismisses the popup if it is non-null, then always runs the callback and
 * returns true.
 */
package app.base.ui

import android.view.View

/**
 * 关闭对话框后执行回调
 */
class DismissAndInvokeListener(private val callback: () -> Unit) :
    com.kongzue.dialog.interfaces.OnDialogButtonClickListener {

    override fun onClick(popup: com.kongzue.dialog.util.BaseDialog?, view: View?): Boolean {
        popup?.let {
            it.doDismiss()
        }
        callback()
        return true
    }
}
