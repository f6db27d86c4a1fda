/*
 * Confirm-button handler for a bottom-sheet picker: it writes the chosen entry into the activity's
 * card-number field, then closes the sheet.
 */
package app.customer.change.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class CardNoConfirmListener(
    private val activity: CustomerPhoneChangeActivity,
    private val items: ArrayList<String?>,
    private val indexRef: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The shared index is read at click time, so it holds the latest wheel position; an index
        // outside items throws.
        this.activity.findViewById<AppCompatEditText>(R.id.ed_card_no_hint).setText(this.items[this.indexRef.element])
        dialog.dismiss()
    }
}
