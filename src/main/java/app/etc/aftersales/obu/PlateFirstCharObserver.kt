/*
 * Copies the observed value into the plate first-character field: the value is cast to a nullable
 * String, and null shows an empty field.
 */
package app.etc.aftersales.obu

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.privevia.nmairrecharge.R

class  PlateFirstCharObserver<T>(val fragment:  KOBUUnReportLossFragment ): Observer<T> {

    override fun onChanged(t: T) {
        val isp = t as String?
        fragment.view?.findViewById<AppCompatEditText>( R.id.tv_car_number_firstchar)?.setText(isp ?: "")
    }
}
