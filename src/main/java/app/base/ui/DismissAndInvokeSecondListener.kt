package app.base.ui

import android.view.View

/**
 * 关闭对话框后执行回调
 */
class DismissAndInvokeSecondListener(private val callback: () -> Unit) :
    b.s.a.c.a {

    /**
     * As in DismissAndInvokeListener, callback runs even when popup is null.
     */
    override fun a(popup: b.s.a.d.a?, view: View?): Boolean {
        popup?.let {
            it.d()
        }
        callback()
        return true
    }
}
