/*
 * Opens the year-month picker preset to the month held in the view model's startDate, and falls
 * back to the current date when that value cannot be parsed.
 */
package app.etc.aftersales.obu

import com.app.features.base.dialog.DateSelectDialog
import com.app.features.etc.after.sales.AfterSalesRecordFragment
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 添加日期点击
 */
class DateSelectConsumer<T>(val fragment: AfterSalesRecordFragment): Consumer<T>{

    /**
     * t is ignored, so any emission, such as a click event, only triggers the dialog.
     */
    override fun accept(t: T) {
        val start = fragment.viewModel.startDate.value
        var date: Date

        //解析日期成功之后，显示原来的日期
        try {
            // The pattern expects a four-digit year, a dash and a two-digit month; a null, empty
            // or differently shaped value throws, and the catch below turns that into the current
            // date.
            date = SimpleDateFormat("yyyy-MM").parse(start)
        } catch (e: Exception) {
            date = Date()
        }
        (fragment.dateSelectDialog as DateSelectDialog).showYearMonth().refreshsSelectedDate(date).show(fragment.childFragmentManager, "DateSelectDialog")
    }
}
