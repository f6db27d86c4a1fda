/*
 * Fetches one ETC order detail by list number and publishes the outcome on three LiveData: the
 * detail itself, a UiState for the screen, and a one-shot Result event. The request runs through
 * CommonUtils.composeRequest with a PipelineTransformer of response mapping, error mapping, auth
 * retry and global logging, and the subscription is kept in compositeDisposable. Every write uses
 * postValue, so the callbacks may run on any thread.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import app.ui.state.UiState
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.Event

class OrderDetailViewModel : ToolbarViewModel() {
    /**
     * This starts out holding an Event, so the first observer of closeEvent receives one at once.
     */
    val closeEventData = MutableLiveData(Event(Unit))
    val orderDetailData = MutableLiveData<OrderDetailVO>()
    val statusData = MutableLiveData<UiState>()
    val resultData = MutableLiveData<Event<Result<DataObjectModel<OrderDetailVO>>>>()

    val closeEvent: LiveData<Event<Unit>> = closeEventData
    val orderDetail: LiveData<OrderDetailVO> = orderDetailData
    val status: LiveData<UiState> = statusData
    val result: LiveData<Event<Result<DataObjectModel<OrderDetailVO>>>> = resultData

    fun loadOrderDetail(context: Context,listNo:String?){
        val repository = ApiRepository.getInstance()
        val etcOrderDetail = ApiStrategy.getInstance().provideApiService(context).getEtcOrderDetail(listNo)
        // The context must be a FragmentActivity for RetryOnAuthError; any other context throws
        // ClassCastException here, before anything is subscribed.
        val activity = context as FragmentActivity
        compositeDisposable.add(CommonUtils.composeRequest(etcOrderDetail,
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context)
            .subscribe(
                { model ->
                    orderDetailData.postValue(model.module)
                    statusData.postValue(EmptyState)
                    resultData.postValue(Event(Result.success(model)))
                }, { throwable ->
                    CommonUtils.logStackTraceBuilder(throwable, CommonUtils.builderOf("异常信息:"), OrderListViewModel.TAG)
                    
                    if (throwable is ApiError) {
                        // An ApiError clears the screen with an empty OrderDetailVO. Other
                        // throwables are only logged and leave all three LiveData unchanged.
                        orderDetailData.postValue(OrderDetailVO())
                        // Status "ERR_NOT_FOUND" maps to LoadingState and "999" maps to ErrorState
                        // with the message. Any other status, for example "500", goes to
                        // CommonUtils.postMessage.
                        when (throwable.status) {
                            "ERR_NOT_FOUND" -> statusData.postValue(LoadingState)
                            "999" -> statusData.postValue(ErrorState(throwable.message))
                            else -> CommonUtils.postMessage(throwable.message, statusData)
                        }
                        // Only the message survives in the Result; the ApiError status is dropped.
                        resultData.postValue(Event(Result.failure(RuntimeException(throwable.message))))
                    }
                })
        )
    }
}
