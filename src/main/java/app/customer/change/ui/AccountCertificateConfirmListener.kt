/*
 * Handles the confirm tap of a bottom-sheet picker on the customer info change screen. It copies
 * the entry at the selected position into the account certificate type label and then closes the
 * sheet.
 */
package app.customer.change.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class AccountCertificateConfirmListener(
    private val activity: CustomerInfoChangeActivity,
    private val items: ArrayList<String?>,
    private val selectedIndex: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val accountCertificateText = activity.findViewById<AppCompatTextView>(R.id.ed_account_certificate_type_hint)
        // selectedIndex is a mutable holder that is read only at tap time, so it holds whatever
        // position was last written into it. An index outside items throws
        // IndexOutOfBoundsException.
        accountCertificateText.text = items[selectedIndex.element]
        dialog.dismiss()
    }
}
