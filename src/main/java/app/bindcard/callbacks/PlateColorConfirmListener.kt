/*
 * Closes the color picker and shows plateColors[selectedIndex] in the plate color field;
 * selectedIndex comes from the color wheel listener, so an unscrolled wheel shows whatever it
 * held.
 */
package app.bindcard.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R

class PlateColorConfirmListener(
    private val fragment: BindCardInputInfoOneFragment,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color).text =
            fragment.plateColors[fragment.selectedIndex]
    }
}
