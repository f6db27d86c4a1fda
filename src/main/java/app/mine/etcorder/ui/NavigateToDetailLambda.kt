/*
 * Opens the record detail screen for a clicked order. It uses the navigation action from the
 * record list.
 */
package app.mine.etcorder.ui

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R
import kotlin.Unit

class NavigateToDetailLambda(
    private val fragment: EtcOrderRecordListFragment2
) : (Pair<String, String>) -> Unit {
    /**
     * The pair's first value is the provider name and its second is the order number. Both go to
     * EtcOrderRecordDetailFragment.newInstance, whose result is passed as the navigation
     * arguments.
     */
    override fun invoke(pair: Pair<String, String>) {
        val providerName = pair.first
        val orderSingleNo = pair.second
        fragment.findNavController()
            .navigate(
                R.id.action_etcOrderRecordFragment_to_etcOrderRecordDetailFragment,
                EtcOrderRecordDetailFragment.newInstance(providerName, orderSingleNo)
            )
    }
}
