/*
 * Bottom-sheet date picker that returns the chosen date as a dash-separated string of year, month
 * and day, or of year and month only. refreshsSelectedDate and showYearMonth write into the
 * arguments before the dialog is shown. onCreateView reads them to preselect the date and, in
 * year-month mode, to hide the day column. On confirm, the zero-padded string is published once as
 * an Event on selectedDate and the dialog closes.
 */
package com.app.features.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zyyoona7.picker.DatePickerView
import java.util.Calendar
import java.util.Date

class DateSelectDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "DateSelectDialog"
        private const val Extra_HideDay = "HideDay"
        private const val Extra_Date = "Date"
    }

    /**
     * Emits the formatted string, not a Date, so observers must parse it if they need a date
     * value.
     */
    private val _selectedDate: MutableLiveData<Event<String>> = MutableLiveData()
    val selectedDate: LiveData<Event<String>> = _selectedDate

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_select_date, container, false)
        val datePicker = view.findViewById<DatePickerView>(R.id.datePickerView)
        // The upper limit is the moment the view is built, so no later date can be chosen.
        datePicker.setMaxDate(Date())
        datePicker.setTextSize(20f, true)
        datePicker.setLabelTextSize(15f)
        val colorId = ContextCompat.getColor(datePicker.context, R.color.color_333333)
        datePicker.setLabelTextColor(colorId)

        // Falls back to the current date when no date was set or the stored value is not a Date.
        val date = arguments?.get(Extra_Date) as? Date ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        datePicker.selectedYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January (0) is passed to the picker as 1; the confirm
        // handler formats this same 1-based value.
        datePicker.selectedMonth = calendar.get(Calendar.MONTH) + 1

        // In year-month mode the day column is hidden and no day is preselected.
        if (arguments?.getBoolean(Extra_HideDay) == true)
            datePicker.hideDayItem()
        else
            datePicker.selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_confirm).setOnClickListener {
            // Reads the flag from the arguments again at click time, defaulting to false, so the
            // output matches the columns the picker shows.
            val noDay = arguments?.getBoolean(Extra_HideDay) ?: false

            val stringBuilder = StringBuilder()
            stringBuilder.apply {
                append(datePicker.selectedYear)
                append("-")
                val month = datePicker.selectedMonth.toString()
                // Pads by string length: month 7 becomes "07", while month 12 stays "12".
                append(if (month.length == 1) "0$month" else month)
                if (!noDay) {
                    append("-")
                    val day = datePicker.selectedDay.toString()
                    // Days are padded the same way: day 5 becomes "05".
                    append(if (day.length == 1) "0$day" else day)
                }
            }
            _selectedDate.value = Event(stringBuilder.toString())
            dismiss()
        }
        return view
    }

    /**
     * Writes only the date key, so an earlier showYearMonth flag is kept; the Date is stored as a
     * Serializable value.
     */
    fun refreshsSelectedDate(date: Date): DateSelectDialog {
        if (arguments != null)
            arguments?.putSerializable(Extra_Date, date)
        else
            arguments = bundleOf(Extra_Date to date)
        return this
    }

    /**
     * The flag is read both when the view is built and on confirm, so the output then ends at the
     * month, such as a year followed by "-07".
     */
    fun showYearMonth(): DateSelectDialog {
        if (arguments != null)
            arguments?.putBoolean(Extra_HideDay, true)
        else
            arguments = bundleOf(Extra_HideDay to true)
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
