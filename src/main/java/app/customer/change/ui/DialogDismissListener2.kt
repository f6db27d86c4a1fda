/*
 * Click listener that closes its bottom sheet on any click; it behaves the same as
 * DialogCloseListener.
 */
package app.customer.change.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener2(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
