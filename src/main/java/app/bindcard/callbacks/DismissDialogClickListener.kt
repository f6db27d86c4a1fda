/*
 * Dismisses the bottom sheet dialog it was built with on any click of its view.
 */
package app.bindcard.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogClickListener(
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
