/*
 * Sets the height of vv_status_bar to each observed value; reassigning layoutParams makes the view
 * request a new layout.
 */
package app.features.refund.query.listener

import android.view.View
import androidx.lifecycle.Observer
import com.app.features.refund.query.RefundQueryActivity
import com.app.features.webview.R

class StatusBarHeightObserver(
    private val activity: RefundQueryActivity
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        val vvStatusBar = activity.findViewById<View>(R.id.vv_status_bar)
        val layoutParams = vvStatusBar?.layoutParams
        // The right side, with its !!, is evaluated only when the view and its params exist; in
        // that case a null value throws.
        layoutParams?.height = value!!
        activity.findViewById<View>(R.id.vv_status_bar)?.layoutParams = layoutParams
    }
}
