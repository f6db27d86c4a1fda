/*
 * Mirrors an observed string into the plate's first-character field. A null value clears the
 * field, and nothing happens when the fragment has no view. Non-string values throw on the cast.
 */
package app.etc.aftersales.obu

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.privevia.nmairrecharge.R

class FirstCharObserver<T>(
    private val fragment: KOBUReportLossFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        val firstChar = value as String?
        fragment.view?.findViewById<AppCompatEditText?>(R.id.tv_car_number_firstchar)
            ?.setText(firstChar ?: "")
    }
}
