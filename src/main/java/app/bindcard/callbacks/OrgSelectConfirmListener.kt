/*
 * Closes the org picker and writes the description at plateTypeIndex into the org field;
 * OrgWheelListener sets that index as the user scrolls.
 */
package app.bindcard.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R

class OrgSelectConfirmListener(
    private val fragment: BindCardInputInfoOneFragment,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        // Throws if selectedList has no entry at plateTypeIndex, such as when it is empty.
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_org_value).text =
            fragment.selectedList[fragment.plateTypeIndex]
    }
}
