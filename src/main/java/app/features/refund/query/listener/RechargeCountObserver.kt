/*
 * Shows the refund record count in tv_recharge_count as the title string plus the count and 条.
 * Nothing is set while the fragment has no view, and a null count prints as null.
 */
package app.features.refund.query.listener

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.refund.query.RefundQueryFragment
import com.privevia.nmairrecharge.R

class RechargeCountObserver(
    private val fragment: RefundQueryFragment
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_count)?.text =
            fragment.getString(com.app.features.webview.R.string.refund_record_count_title) + "${it}条"
    }
}
