/*
 * Click listener that dismisses its bottom sheet dialog, whichever view was clicked.
 */
package app.features.query.service.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissClickListener(
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
