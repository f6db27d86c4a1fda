/*
 * Opens the ETC order detail screen from the after-sale order detail screen, passing the current
 * order's original order number and image.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordDetailFragment
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class ToEtcOrderClickListener(private val fragment: AfterSaleOrderRecordDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The order is read at click time, so the latest loaded one is used; if it is null, both
        // arguments are null.
        val vo = this@ToEtcOrderClickListener.fragment.afterSaleOrder
        this@ToEtcOrderClickListener.fragment.findNavController().navigate(R.id.action_afterSaleOrderRecordDetailFragment_to_etcOrderRecordDetailFragment, EtcOrderRecordDetailFragment.newInstance(
            vo?.oriOrderNo, vo?.image
        ))
    }
}
