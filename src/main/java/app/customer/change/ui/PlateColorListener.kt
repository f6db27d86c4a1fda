/*
 * Translates the checked plate color radio button into a numeric code stored in the activity's
 * selectedIndex field.
 */
package app.customer.change.ui

import android.widget.RadioGroup
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.privevia.nmairrecharge.R

class PlateColorListener(
    private val activity: CustomerInfoChangeActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The codes do not follow button order: rb_green stores 11 while rb_black stores 2, so a
        // new button needs its code checked rather than guessed from its position. Any unlisted
        // id, including -1 when the group is cleared, falls back to 0, the same code as rb_blue.
        when (checkedId) {
            R.id.rb_blue -> activity.selectedIndex = 0
            R.id.rb_yellow -> activity.selectedIndex = 1
            R.id.rb_green -> activity.selectedIndex = 11
            R.id.rb_black -> activity.selectedIndex = 2
            R.id.rb_white -> activity.selectedIndex = 3
            R.id.rb_red -> activity.selectedIndex = 12
            R.id.rb_greengre -> activity.selectedIndex = 4
            R.id.rb_yegreen -> activity.selectedIndex = 5
            R.id.rb_blue_white -> activity.selectedIndex = 6
            else -> activity.selectedIndex = 0
        }
    }
}
