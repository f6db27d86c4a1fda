/*
 * Click listener for the tip dialog: index 0 and index 1 both dismiss the dialog, and any other
 * index throws NullPointerException.
 */
package app.invoice.vehicle

import android.view.View
import com.kongzue.dialog.v3.CustomDialog

class TipClickListener(
    private val index: Int,
    private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.doDismiss()
            }
            1 -> {
                dialog.doDismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
