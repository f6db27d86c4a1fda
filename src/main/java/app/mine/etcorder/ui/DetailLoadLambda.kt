/*
 * Shows loading, then asks the view model for the order detail keyed by the "ListNo" argument,
 * which is null when the arguments or that key are missing.
 */
package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment

class DetailLoadLambda(val fragment: EtcOrderRecordDetailFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.showLoading()
        fragment.viewModel.loadOrderDetail(fragment.requireContext(), fragment.arguments?.getString("ListNo"))
    }
}
