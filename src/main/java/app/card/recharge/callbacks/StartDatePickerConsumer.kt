/*
 * On each click event, opens the fragment's start date dialog in year-month mode with the current
 * start date preselected.
 */
package app.card.recharge.callbacks

import com.app.features.base.dialog.DateSelectDialog
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 选择起始日期
 */

class StartDatePickerConsumer<T>(
    val fragment: CardTransferRecordFragment
) : Consumer<Unit> {

    override fun accept(t: Unit) {

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // The stored start date is parsed as yyyy-MM. An unset or unparsable value throws, and the
        // catch falls back to the first day of the current month.
        val date = try {
            SimpleDateFormat("yyyy-MM").parse(
                fragment.getViewModel().startDateLive.value ?: ""
            )
        } catch (e: Exception) {
            calendar.time
        }


        (fragment.startDateDialog as DateSelectDialog)
            .refreshsSelectedDate(date)
            .showYearMonth().show(fragment.childFragmentManager, "StartDateSelectDialog")
    }

}
