/*
 * A click listener that closes the given bottom sheet dialog, whichever view was clicked.
 */
package app.features.mine.operation.handlers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
