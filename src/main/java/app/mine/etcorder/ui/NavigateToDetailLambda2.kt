/*
 * Opens the order detail screen from the all-records list.
 */
package app.mine.etcorder.ui

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class NavigateToDetailLambda2(val fragment: EtcOrderAllRecordFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(pair: Pair<String, String>) {
        // The pair's first value is the list number and its second the origin; newInstance packs
        // both into the Bundle handed to navigate as the destination's arguments.
        val listNo = pair.first
        val from = pair.second
        fragment.findNavController().navigate(R.id.action_etcOrderAllRecordFragment_to_etcOrderRecordDetailFragment,
            EtcOrderRecordDetailFragment.newInstance(listNo, from))
    }
}
