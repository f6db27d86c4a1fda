/*
 * Forwards any click on the attached view to the activity's backListener.
 */
package app.monthbill.listener

import android.view.View
import com.app.features.monthbill.MonthBillActivity

class BackClickListener(val activity: MonthBillActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.backListener()
    }
}
