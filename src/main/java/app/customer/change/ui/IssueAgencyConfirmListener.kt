/*
 * Confirm-button listener for the issuing agency picker. It writes the entry at the shared
 * selected position into the issue agency label and dismisses the bottom sheet.
 */
package app.customer.change.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class IssueAgencyConfirmListener(
    private val activity: CustomerInfoChangeActivity,
    private val items: ArrayList<String>,
    private val selectedIndex: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val issueAgencyText = activity.findViewById<AppCompatTextView>(R.id.ed_issue_agency_hint)
        // The index is read from the mutable holder only at tap time, so it reflects the last
        // position written into it. Out-of-range values throw IndexOutOfBoundsException.
        issueAgencyText.text = items[selectedIndex.element]
        dialog.dismiss()
    }
}
