/*
 * Click listener that dismisses its own dialog, ignoring which view was clicked.
 */
package app.invoice.ui

import android.view.View
import com.kongzue.dialog.v3.CustomDialog

class CancelDialogListener(private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.doDismiss()
    }
}
