/*
 * Handles taps on the ETC order record detail screen by kind: two kinds navigate to the user or
 * vehicle detail destinations, and one shows loading and reloads the order detail.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.privevia.nmairrecharge.R

class EtcOrderRecordClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as EtcOrderRecordDetailFragment).findNavController()
                .navigate(R.id.action_etcOrderRecordDetailFragment_to_etcOrderRecordUserDetailFragment)
            1 -> (target as EtcOrderRecordDetailFragment).findNavController()
                .navigate(R.id.action_etcOrderRecordDetailFragment_to_etcOrderRecordVehicleDetailFragment)
            2 -> {
                val fragment = target as EtcOrderRecordDetailFragment
                fragment.showLoading()
                // The list number comes from the fragment arguments under "ListNo", and it is
                // passed as null when there are no arguments or no such key.
                fragment.viewModel.loadOrderDetail(
                    fragment.requireContext(),
                    fragment.getArguments()?.getString("ListNo")
                )
            }
            else -> throw NullPointerException()
        }
    }
}
