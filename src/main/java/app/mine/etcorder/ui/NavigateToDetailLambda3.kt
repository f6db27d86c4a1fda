/*
 * Takes an order number and image pair, as posted by row taps, and navigates from the record list
 * to the detail screen with the argument bundle from EtcOrderRecordDetailFragment.newInstance.
 */
package app.mine.etcorder.ui

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class NavigateToDetailLambda3(private val fragment: EtcOrderRecordFragment3) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        val (orderNo, img) = pair
        fragment.findNavController().navigate(R.id.action_etcOrderRecordFragment_to_etcOrderRecordDetailFragment, EtcOrderRecordDetailFragment.newInstance(orderNo, img))
    }
}
