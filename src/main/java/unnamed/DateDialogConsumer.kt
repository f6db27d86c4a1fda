/*
 * Rx consumer that ignores its item and opens the start (index 0) or end (index 1)
 * DateSelectDialog of a CardRechargeRecordFragment, preselecting the date held in the view model.
 * The stored string is parsed as yyyy-MM-dd; when parsing fails, a fallback date is used instead.
 */
package unnamed

import app.card.recharge.callbacks.CardRechargeRecordFragment
import com.app.features.base.dialog.DateSelectDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import io.reactivex.functions.Consumer

// Shows the start (index 0) or end (index 1) date dialog preset to the current value.
class DateDialogConsumer<T>(val index: Int, val fragment: Any) : Consumer<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0) {
            val calendar = Calendar.getInstance()
            // Field 5 is Calendar.DAY_OF_MONTH, so the start fallback is the first day of the
            // current month at the current time of day.
            calendar.set(5, 1)
            val recordFragment = fragment as CardRechargeRecordFragment
            val value = recordFragment.viewModel.startDateLive.value
            val startDate: Date = try {
                SimpleDateFormat("yyyy-MM-dd").parse(value)
            } catch (e: Exception) {
                calendar.time
            }
            val dialog: DateSelectDialog = recordFragment.startTimeDialog
            dialog.refreshsSelectedDate(startDate).show(recordFragment.childFragmentManager, "StartDateSelectDialog")
        } else if (i == 1) {
            val recordFragment = fragment as CardRechargeRecordFragment
            val value = recordFragment.viewModel.endDateLive.value
            val endDate: Date = try {
                SimpleDateFormat("yyyy-MM-dd").parse(value)
            } catch (e: Exception) {
                // The end fallback is the current moment; a null value, or one such as 05-01 that
                // does not match the pattern, lands here through the caught exception.
                Calendar.getInstance().time
            }
            val dialog: DateSelectDialog = recordFragment.endTimeDialog
            dialog.refreshsSelectedDate(endDate).show(recordFragment.childFragmentManager, "EndDateSelectDialog")
        } else {
            throw NullPointerException()
        }
    }
}
