/*
 * Turns an order click into navigation from the record list to the detail screen, handing over the
 * arguments that EtcOrderRecordDetailFragment.newInstance builds.
 */
package app.mine.etcorder.ui

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class DetailNavigationLambda(private val fragment: EtcOrderRecordListFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(value: Pair<String, String>) {
        // The pair carries the order id first and the order type second, the order newInstance
        // takes them in.
        val orderId = value.first
        val orderType = value.second
        fragment.findNavController().navigate(
            R.id.action_etcOrderRecordFragment_to_etcOrderRecordDetailFragment,
            EtcOrderRecordDetailFragment.newInstance(orderId, orderType)
        )
    }
}
