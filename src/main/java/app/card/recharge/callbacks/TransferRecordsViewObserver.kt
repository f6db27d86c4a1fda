/*
 * Switches the transfer record screen between the record list and a no-message panel, based on a
 * (flag, code) pair. A true flag hides the RecyclerView, shows the panel and fills its two text
 * views according to the code. A false flag reverses the visibility and leaves the texts as they
 * were. The four codes handled are the same strings TransferRecordsResultLambda passes to setPair,
 * and each maps to a string resource except the not-found case, which is built from the chosen
 * date range.
 */
package app.card.recharge.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

class TransferRecordsViewObserver(
    private val fragment: CardTransferRecordFragment
) : Observer<Pair<Boolean, String?>> {
    override fun onChanged(value: Pair<Boolean, String?>) {
        if (value.first) {
            // rl_view is looked up as non-null and used directly, while the panel and both text
            // views are nullable lookups, each guarded by its own null check.
            val findViewById =
                this.fragment.requireView().findViewById<RecyclerView>(R.id.rl_view)
            findViewById.visibility = View.GONE
            val findViewById2 =
                this.fragment.requireView().findViewById<ConstraintLayout?>(R.id.cl_no_message)
            if (findViewById2 != null) {
                findViewById2.visibility = View.VISIBLE
            }

            // An unknown or null code keeps the panel visible but leaves both texts as they were
            // last set.
            when (value.second) {
                "500" -> {
                    val findViewById3 =
                        this.fragment.requireView().findViewById<AppCompatTextView?>(R.id.tv_no_message)
                    if (findViewById3 != null) {
                        findViewById3.text =
                            this.fragment.getString(com.app.features.webview.R.string.system_error)
                    }
                    val findViewById4 =
                        this.fragment.requireView()
                            .findViewById<AppCompatTextView?>(R.id.tv_no_message_2)
                    if (findViewById4 != null) {
                        // The secondary line is cleared so that text from an earlier not-found
                        // state does not linger under the error message.
                        findViewById4.text = ""
                    }
                }

                "0002" -> {
                    val findViewById5 =
                        this.fragment.requireView().findViewById<AppCompatTextView?>(R.id.tv_no_message)
                    if (findViewById5 != null) {
                        findViewById5.text =
                            this.fragment.getString(com.app.features.webview.R.string.card_inexistence)
                    }
                    val findViewById6 =
                        this.fragment.requireView()
                            .findViewById<AppCompatTextView?>(R.id.tv_no_message_2)
                    if (findViewById6 != null) {
                        findViewById6.text = ""
                    }
                }

                "0021" -> {
                    val findViewById7 =
                        this.fragment.requireView().findViewById<AppCompatTextView?>(R.id.tv_no_message)
                    if (findViewById7 != null) {
                        findViewById7.text =
                            this.fragment.getString(com.app.features.webview.R.string.card_request_excessive)
                    }
                    val findViewById8 =
                        this.fragment.requireView()
                            .findViewById<AppCompatTextView?>(R.id.tv_no_message_2)
                    if (findViewById8 != null) {
                        findViewById8.text = ""
                    }
                }

                "ERR_NOT_FOUND" -> {
                    val findViewById9 =
                        this.fragment.requireView().findViewById<AppCompatTextView?>(R.id.tv_no_message)
                    if (findViewById9 != null) {
                        // The range is read from startDateLive and endDateLive at the moment of
                        // the change; the string template renders a null date as the text "null",
                        // giving "null 至 null ..." when neither is set.
                        findViewById9.text =
                            "${this.fragment.transferRecordViewModel.startDateLive.value} 至 ${this.fragment.transferRecordViewModel.endDateLive.value} 时间段内暂无圈存记录"
                    }
                    val findViewById10 =
                        this.fragment.requireView()
                            .findViewById<AppCompatTextView?>(R.id.tv_no_message_2)
                    if (findViewById10 != null) {
                        // Only this case fills the secondary line; the three error codes blank it.
                        findViewById10.text =
                            this.fragment.getString(com.app.features.webview.R.string.transfer_record_empty_message)
                    }
                }
            }

        } else {
            // With the flag false, the texts are not reset; they are only replaced on the next
            // true value.
            val findViewById11 =
                this.fragment.requireView().findViewById<RecyclerView>(R.id.rl_view)
            findViewById11.visibility = View.VISIBLE
            val findViewById12 =
                this.fragment.requireView().findViewById<ConstraintLayout?>(R.id.cl_no_message)
            if (findViewById12 != null) {
                findViewById12.visibility = View.GONE
            }
        }
    }
}
