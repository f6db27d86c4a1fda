/*
 * Click listener that dismisses the given CustomDialog whenever its view is clicked.
 */
package app.invoice.search

import android.view.View
import com.kongzue.dialog.v3.CustomDialog

class DismissClickListener( private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.doDismiss()
    }

}
