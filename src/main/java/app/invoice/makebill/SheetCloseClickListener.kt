/*
 * Click listener that closes the given CustomDialog; InvoiceTitleListBinder uses it for the close
 * icon.
 */
package app.invoice.makebill

import android.view.View

class SheetCloseClickListener(private val dialog: com.kongzue.dialog.v3.CustomDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.doDismiss()
    }
}
