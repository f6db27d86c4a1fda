/*
 * Handles a fee-rate response for TollStationViewModel by caching its module as the current rate
 * and then posting either a success or a failure event.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.FeeRateRespDto
import com.app.library.tools.components.utils.Event

class FeeRateSuccessHandler(private val viewModel: TollStationViewModel) :
    Consumer<DataObjectModel<FeeRateRespDto>> {
    override fun accept(result: DataObjectModel<FeeRateRespDto>) {
        viewModel.feeRate = result.module
        // A response without a fee group counts as a failure carrying the response's resultMsg,
        // and the cached rate stays set.
        if (viewModel.feeRate!!.feeGroup == null) {
            Result.failure<DataObjectModel<FeeRateRespDto>>(RuntimeException(viewModel.feeRate!!.resultMsg)).run {
                viewModel.mutableFeeRateResult.postValue(Event(this))
            }
        } else {
            viewModel.mutableFeeRateResult.postValue(Event(Result.success(result)))
        }
    }
}
