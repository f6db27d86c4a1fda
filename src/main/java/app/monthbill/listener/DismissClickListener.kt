/*
 * Click handler that closes the given bottom sheet dialog, whatever view was tapped.
 */
package app.monthbill.listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
