/*
 * Scrolls the info change screen's scroll view when given a non-zero value, setting its vertical
 * offset to the view height minus that value. For a 1200 px high view and a value of 400, it
 * scrolls to y 800. A value of zero is ignored.
 */
package app.customer.change.ui

import android.widget.ScrollView
import com.app.features.customer.service.CustomerInfoChangeActivity

class ScrollToKeyboardHandler(
    private val activity: CustomerInfoChangeActivity
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        if (intValue != 0) {
            activity.findViewById<ScrollView>(com.privevia.log.R.id.scrollView).scrollTo(
                0,
                activity.findViewById<ScrollView>(com.privevia.log.R.id.scrollView).height - intValue
            )
        }
    }
}
