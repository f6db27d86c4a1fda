/*
 * Handles the result of the order detail request.
 */
package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.OrderDetailVO

class DetailErrorLambda(val fragment: EtcOrderRecordDetailFragment) : (Result<DataObjectModel<OrderDetailVO>>) -> Unit {
    override fun invoke(result: Result<DataObjectModel<OrderDetailVO>>) {
        // Loading is dismissed for success and failure alike, but only a failure writes its
        // message, or an empty string when it has none, into tvNoMessage.
        fragment.dismissLoading()
        result.onFailure {
            fragment.viewBinding.tvNoMessage.text = it.message ?: ""
        }
    }
}
