/*
 * Adapts a Kotlin lambda to the dialog library's dismiss listener, running it on dismiss.
 */
package app.base.ui

import com.kongzue.dialog.interfaces.OnDismissListener as DismissListener

class DismissAction(val dismissAction: () -> Unit) : DismissListener {

    override fun onDismiss() {
        dismissAction()
    }
}
