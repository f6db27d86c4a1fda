/*
 * Click listener that only closes the bottom sheet dialog it was built with, such as from a cancel
 * button.
 */
package app.features.query.service.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
