/*
 * Routes a click on any view to RefundQueryActivity.backListener.
 */
package app.features.refund.query.listener

import android.view.View
import com.app.features.refund.query.RefundQueryActivity

class RefundBackClickListener(
    private val activity: RefundQueryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backListener()
    }
}
