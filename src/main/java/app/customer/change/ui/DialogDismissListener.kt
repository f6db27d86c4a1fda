/*
 * Click listener that closes the given bottom sheet dialog. It suits a cancel button that discards
 * the picker without changing any state.
 */
package app.customer.change.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
