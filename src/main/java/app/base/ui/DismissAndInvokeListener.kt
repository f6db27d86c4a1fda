package app.base.ui

import android.view.View

/**
 * 关闭对话框后执行回调
 */
class DismissAndInvokeListener(private val callback: () -> Unit) :
    b.s.a.c.a {

    /**
     * d() is called only on a non-null popup, but callback always runs, even when popup is null.
     */
    override fun a(popup: b.s.a.d.a?, view: View?): Boolean {
        popup?.let {
            it.d()
        }
        callback()
        return true
    }
}
