/*
 * A click listener that closes the given after-sales activity, whichever view was clicked.
 */
package app.etc.aftersales.obu

import android.view.View
import com.app.features.etc.after.sales.EtcAfterSalesActivity

class FinishClickListener(
    private val activity: EtcAfterSalesActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
