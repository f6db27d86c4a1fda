/*
 * Switches the refund query screen between its record list and an empty-state panel whenever the
 * observed Boolean changes. True shows the panel, fills its message from the view model's start
 * and end dates, and hides the list; false reverses both. Every lookup goes through the fragment's
 * view with safe calls, so nothing happens while that view is null.
 */
package app.features.refund.query.listener

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.features.refund.query.RefundQueryFragment
import com.privevia.nmairrecharge.R

class RefundEmptyObserver(private val fragment: RefundQueryFragment) : Observer<Boolean> {

    override fun onChanged(isShow: Boolean) {

        if (isShow) {
            this.fragment.view?.findViewById<ConstraintLayout>(R.id.cl_no_message)
                ?.run {
                    visibility = View.VISIBLE
                }
            // The message is rebuilt on each true emission, so it shows the dates current at that
            // moment rather than those of an earlier search.
            this.fragment.view?.findViewById<AppCompatTextView>(R.id.tv_no_message)?.text =
                this.fragment.viewModel.startDate.value + " 至 " + this.fragment.viewModel.endDate.value + " 时间段内暂无退费记录"
            this.fragment.view?.findViewById<AppCompatTextView>(R.id.tv_no_message_2)?.text =
                this.fragment.getString(com.app.features.webview.R.string.refund_record_empty_message)
            this.fragment.view?.findViewById<RecyclerView>(R.id.rl_view)?.run {
                visibility = View.GONE
            }
        } else {
            this.fragment.view?.findViewById<ConstraintLayout>(R.id.cl_no_message)?.run {
                visibility = View.GONE
            }
            this.fragment.view?.findViewById<RecyclerView>(R.id.rl_view)?.run {
                visibility = View.VISIBLE
            }
        }
    }
}
