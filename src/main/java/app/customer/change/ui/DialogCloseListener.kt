/*
 * Click listener that dismisses its bottom sheet on any click, whichever view was tapped.
 */
package app.customer.change.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogCloseListener(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
