/*
 * Ignores its value and acts on the RefundQueryFragment in target by variant: 0 shows the card
 * bind picker with the loaded bindings, 1 starts the binding page, and 2 and 3 show the start and
 * end month pickers preset from the view model. Any other variant throws NullPointerException.
 */
package unnamed

import android.content.Intent
import com.app.features.refund.query.RefundQueryFragment
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Click handlers of the refund query page; [variant] selects the dialog or page that is opened.
 */
class RefundQueryAction<T>(@JvmField val variant: Int, @JvmField val target: Any) : Consumer<T> {

    override fun accept(o: T) {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        throw NullPointerException()
                    } else {
                        val fragment = target as RefundQueryFragment
                        // endDate is read as year-month text, so a parsed value becomes midnight
                        // on day 1 of that month.
                        val value = fragment.viewModel.endDate.value
                        // Falls back to the current date when the stored value is missing or unparsable
                        val date: Date = try {
                            // parse fails on null or unparsable text, and the catch turns both
                            // cases into the current date and time. parse reads only a prefix, so
                            // any text after the month is ignored.
                            SimpleDateFormat("yyyy-MM").parse(value)
                        } catch (e: Exception) {
                            Calendar.getInstance().time
                        }
                        (target as RefundQueryFragment).endDateDialog.value
                            .refreshsSelectedDate(date).showYearMonth()
                            .show((target as RefundQueryFragment).childFragmentManager, "EndDateSelectDialog")
                    }
                } else {
                    val calendar = Calendar.getInstance()
                    // Field 5 is Calendar.DAY_OF_MONTH, so the fallback moves to day 1 of the
                    // current month and keeps the current time of day.
                    calendar.set(5, 1)
                    val fragment = target as RefundQueryFragment
                    val value = fragment.viewModel.startDate.value
                    // Falls back to the first day of the current month
                    val date: Date = try {
                        // A null or unparsable startDate falls back to the calendar above, not to
                        // the current date as the end picker does.
                        SimpleDateFormat("yyyy-MM").parse(value)
                    } catch (e: Exception) {
                        calendar.time
                    }
                    (target as RefundQueryFragment).startDateDialog.value
                        .refreshsSelectedDate(date).showYearMonth()
                        .show((target as RefundQueryFragment).childFragmentManager, "StartDateSelectDialog")
                }
            } else {
                val context = (target as RefundQueryFragment).requireContext()
                val intent = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                (target as RefundQueryFragment).toStartNewAtcityThisNoFinish(intent)
            }
        } else {
            val fragment = target as RefundQueryFragment
            // Each ?. stops at a missing value, so list is null when cardBinds is unset or
            // getOrNull gives null; filterNotNull drops null items.
            val list = fragment.viewModel.cardBinds.value?.peekContent()?.getOrNull()?.filterNotNull()
            // When list is null the click does nothing; an empty list still opens the dialog.
            if (list != null) {
                (target as RefundQueryFragment).cardBindDialog.value
                    .refreshWheelViewData(list)
                    .show((target as RefundQueryFragment).childFragmentManager, "CardBindSelectDialog")
            }
        }
    }
}
