package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment

class DetailErrorLambda(val fragment: EtcOrderRecordDetailFragment) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // Loading is dismissed on both outcomes; on failure a null message shows as empty text.
        fragment.dismissLoading()
        result.onFailure {
            fragment.viewBinding.tvNoMessage.text = it.message ?: ""
        }
    }
}
