/*
 * Turns the checked plate colour radio button into a numeric code on the fragment's plateColor.
 */
package app.features.query.service.listeners

import android.widget.RadioGroup
import com.app.features.query.service.VehiclePlateAuthFragment
import com.privevia.nmairrecharge.R

class PlateColorCheckedListener(
    private val fragment: VehiclePlateAuthFragment
) : RadioGroup.OnCheckedChangeListener {
    /**
     * The codes do not follow button order: green gives 11, red gives 12, and the two-tone buttons
     * give 4, 5 and 6. For example, checking rb_red sets 12.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_blue) {
            fragment.plateColor = 0
        } else if (checkedId == R.id.rb_yellow) {
            fragment.plateColor = 1
        } else if (checkedId == R.id.rb_green) {
            fragment.plateColor = 11
        } else if (checkedId == R.id.rb_black) {
            fragment.plateColor = 2
        } else if (checkedId == R.id.rb_white) {
            fragment.plateColor = 3
        } else if (checkedId == R.id.rb_red) {
            fragment.plateColor = 12
        } else if (checkedId == R.id.rb_greengre) {
            fragment.plateColor = 4
        } else if (checkedId == R.id.rb_yegreen) {
            fragment.plateColor = 5
        } else if (checkedId == R.id.rb_blue_white) {
            fragment.plateColor = 6
        } else {
            fragment.plateColor = 0
        }
    }
}
