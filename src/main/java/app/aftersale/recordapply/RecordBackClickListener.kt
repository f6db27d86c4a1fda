/*
 * Handles the back button of AfterSaleOrderRecordFragment by calling the hosting activity's
 * onBackPressed.
 */
package app.aftersale.recordapply

import android.view.View
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordFragment

internal class RecordBackClickListener(private val fragment: AfterSaleOrderRecordFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
