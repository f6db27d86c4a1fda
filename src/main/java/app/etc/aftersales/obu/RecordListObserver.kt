/*
 * Hands each new record list to the fragment's adapter and shows the list's size in the count
 * label.
 */
package app.etc.aftersales.obu

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.privevia.nmairrecharge.R

class RecordListObserver<T>(val fragment: AfterSalesRecordFragment): Observer<T>{

    override fun onChanged(list: T) {
        // The cast checks only that the value is a List, so a non-list throws here, while wrong
        // element types would only fail later when an element is used.
        @Suppress("UNCHECKED_CAST")
        var records = list as List<AfterSaleRecord>

        fragment.adapter?.submitList(records)
        fragment.adapter?.notifyDataSetChanged()
        // An empty list shows "0", and with no view the count is not updated.
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_record_count)?.text = records.size.toString()
    }


}
