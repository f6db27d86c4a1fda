/*
 * Shows the refunded money total in tv_recharge_money_count as the title string plus the amount
 * and 元, and skips the update while the fragment has no view.
 */
package app.features.refund.query.listener

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.refund.query.RefundQueryFragment
import com.privevia.nmairrecharge.R
import java.util.Locale

class RechargeMoneyObserver(
    private val fragment: RefundQueryFragment
) : Observer<Float> {
    override fun onChanged(it: Float?) {
        // The amount gets two decimals, so 12.5 becomes 12.50; if formatting throws, the plain
        // toString of the value is used instead.
        val money = try {
            "%.2f".format(Locale.SIMPLIFIED_CHINESE, it)
        } catch (e: Exception) {
            it.toString()
        }
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_money_count)?.text =
            fragment.getString(com.app.features.webview.R.string.refund_record_money_title) + "${money}元"
    }
}
