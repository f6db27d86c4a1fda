package app.bindcard.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class CancelDialogClickListener(
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismisses without changing any selection held by the fragment.
        dialog.dismiss()
    }
}
