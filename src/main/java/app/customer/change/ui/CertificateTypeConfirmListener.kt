/*
 * Confirm-button handler for a bottom-sheet picker: it shows the chosen entry in the activity's
 * certificate-type text view, then closes the sheet.
 */
package app.customer.change.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class CertificateTypeConfirmListener(
    private val activity: CustomerPhoneChangeActivity,
    private val items: ArrayList<String?>,
    private val indexRef: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The index is read only on click, so it reflects the wheel's last reported position; an
        // index out of range throws before the sheet closes.
        this.activity.findViewById<AppCompatTextView>(R.id.ed_certificate_type_hint).text = this.items[this.indexRef.element]
        dialog.dismiss()
    }
}
