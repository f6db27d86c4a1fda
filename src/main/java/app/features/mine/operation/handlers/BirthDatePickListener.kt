/*
 * Handles the date chosen in the time picker: the date is formatted as year and month, for example
 * 1990-05, kept in the fragment's cityText and shown in the age hint view.
 */
package app.features.mine.operation.handlers

import android.view.View
import android.widget.TextView
import com.app.features.mine.operation.UserInfoFragment
import com.app.library.tools.components.utils.DateUtil
import com.privevia.nmairrecharge.R
import java.util.Date

class BirthDatePickListener(private val fragment: UserInfoFragment) : com.bigkoo.pickerview.listener.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        fragment.cityText = DateUtil.dateToStr(date, "yyyy-MM")
        fragment.requireView().findViewById<TextView>(R.id.tv_age_hint)
            .setText(fragment.cityText)
    }
}
