/*
 * Confirm click for the gender sheet. It reads the index that WheelItemSelectedListener keeps in
 * the shared ref, shows that list entry in the gender hint, stores the index as selectedType and
 * closes the sheet.
 */
package app.features.mine.operation.handlers

import android.view.View
import android.widget.TextView
import com.app.features.mine.operation.UserInfoFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Ref

class GenderSelectClickListener(
    private val fragment: UserInfoFragment,
    private val list: ArrayList<*>,
    private val selectedIndex: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tvGenderHint = fragment.requireView().findViewById<TextView>(R.id.tv_gender_hint)
        // The list entries must be CharSequence, or this cast fails.
        tvGenderHint.text = list[selectedIndex.element] as CharSequence
        fragment.selectedType = selectedIndex.element
        dialog.dismiss()
    }
}
