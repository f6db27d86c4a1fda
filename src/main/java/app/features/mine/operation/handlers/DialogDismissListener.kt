/*
 * A click listener that dismisses the bottom sheet dialog it was given.
 */
package app.features.mine.operation.handlers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
