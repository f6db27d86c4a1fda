/*
 * Shows the observed query date in the date label; the value is cast to String?, so a non-string
 * value throws and null leaves the label empty.
 */
package app.etc.aftersales.obu

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.privevia.nmairrecharge.R

class QueryDateObserver<T>(val fragment: AfterSalesRecordFragment): Observer<T>{

    override fun onChanged(date: T) {
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_query_date)?.setText(date as String?)
    }
}
