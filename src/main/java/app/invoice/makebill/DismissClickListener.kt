/*
 * Click listener that closes the given CustomDialog whenever its view is clicked.
 */
package app.invoice.makebill

import android.view.View

class DismissClickListener(private val dialog: com.kongzue.dialog.v3.CustomDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.doDismiss()
    }
}
