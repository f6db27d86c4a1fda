package app.invoice.ui

import android.view.View
import app.dialog.InputDialog

/**
 * Dismisses the given dialog on any click and ignores the clicked view.
 */
class CancelDialogListener(private val dialog: InputDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
