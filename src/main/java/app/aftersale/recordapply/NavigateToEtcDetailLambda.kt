/*
 * Given an (id, image) pair, navigates from the owner fragment to the ETC order detail
 * destination, with arguments built by EtcOrderRecordDetailFragment.newInstance.
 */
package app.aftersale.recordapply

import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class NavigateToEtcDetailLambda(private val owner: AfterSaleApplyFragment) :
    (Pair<String, String>) -> Unit {

    override fun invoke(pair: Pair<String, String>) {
        val (id, image) = pair
        // findNavController throws IllegalStateException when the fragment has no NavController.
        this@NavigateToEtcDetailLambda.owner.findNavController()
            .navigate(
                R.id.action_afterSaleOrderRecordFragment_to_etcOrderRecordDetailFragment,
                EtcOrderRecordDetailFragment.newInstance(id, image)
            )
    }
}
