/*
 * Handles the back button of AfterSaleOrderRecordDetailFragment by calling the hosting activity's
 * onBackPressed.
 */
package app.aftersale.recordapply

import android.view.View
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordDetailFragment

internal class DetailBackClickListener(
    private val fragment: AfterSaleOrderRecordDetailFragment
) : View.OnClickListener {

    override fun onClick(view: View) = fragment.requireActivity().onBackPressed()
}
