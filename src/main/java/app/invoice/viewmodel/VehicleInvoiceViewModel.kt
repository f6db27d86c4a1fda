/*
 * Loads the invoice vehicle list and unbinds vehicles by plate, publishing results through
 * LiveData. loadVehicles builds the request from ApiStrategy's service. It sends the request
 * through a PipelineTransformer of response mapping, error mapping, auth retry and logging. On
 * success it caches the list in vehicles, posts it and sets a UiState. verifyPlate calls
 * unBindVehicle and reports the outcome as an Event in result. Both subscriptions are added to the
 * inherited disposables.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.bluetooth.protocol.ServerCallbackError
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.app.library.tools.components.utils.Event

class VehicleInvoiceViewModel(application: Application) : ActivityStackViewModel(application) {
    // 首次加载
    var initialLoad = true

    private val _message = MutableLiveData<String>()

    val message: LiveData<String> = _message

    /** Search box text; the message observer filters the cached vehicles by it. */
    fun changeSearchText(text: String) {
        // The equality check avoids notifying observers again with identical text; setValue means
        // callers must be on the main thread.
        if (_message.value != text) _message.value = text
    }

    val vehicleListData = MutableLiveData<List<InvoiceVehcle>>()

    val vehicleList: LiveData<List<InvoiceVehcle>> = vehicleListData

    /**
     * Keeps the last loaded list outside LiveData so it can be read without observing; only a
     * successful load replaces it.
     */
    var vehicles: List<InvoiceVehcle> = emptyList()

    val stateData = MutableLiveData<UiState>()

    val state: LiveData<UiState> = stateData

    private val _result = MutableLiveData<Event<Result<String?>>>()

    val result: LiveData<Event<Result<String?>>> = _result

    /**
     * contextActivity must be a FragmentActivity, or the cast for RetryOnAuthError throws
     * ClassCastException before anything is subscribed.
     */
    fun loadVehicles(contextActivity: Context) {
        val apiRepository = ApiRepository.getInstance()
        val vehicleListRequest = ApiStrategy.getInstance()
            .provideApiService(contextActivity)
            .getInvoiceVehcleList("")
        disposables.add(CommonUtils.applyContextSecond(
            vehicleListRequest,
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError((contextActivity as FragmentActivity)),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            apiRepository,
            contextActivity
        ).subscribe({ model: DataListModel<InvoiceVehcle>? ->
                val list = model?.module ?: emptyList()

                // A null model or null module gives an empty list, which still overwrites the
                // cache.
                vehicles = list
                vehicleListData.postValue(list)
                if (list.isEmpty()) stateData.postValue(LoadingState) else stateData.postValue(EmptyState)
            }) { throwable: Throwable? ->
                CommonUtils.logStackTraceToA(throwable!!, CommonUtils.messageBuilder("异常信息:"), ComplaintConstants.TAG)
                // Only ServerCallbackError updates the UI: the list is cleared and state is chosen
                // from its status. Any other throwable is only logged, leaving list and state as
                // they were.
                if (throwable is ServerCallbackError) {
                    vehicleListData.postValue(emptyList())
                    val error = throwable
                    // That exact status posts LoadingState; every other status passes the error
                    // message and stateData to CommonUtils.postMessage.
                    when (error.status) {
                        "ERR_INVOKE_SERVICE_FAILED:954" -> {
                            stateData.postValue(LoadingState)
                        }

                        else -> CommonUtils.postMessage(throwable.message, stateData)
                    }
                }
            })
    }

    /**
     * Both callbacks use setValue on _result, so the subscription must deliver on the main thread;
     * observers get Result.success("") or a failure built from the throwable.
     */
    fun verifyPlate(requireContext: Context, plateColor: Int, plateNum: String?) {
        disposables.add(
            ApiRepository.getInstance()
                .unBindVehicle(requireContext, plateColor, plateNum)
                .subscribe({
                    _result.value = Event(Result.success(""))
                }, {
                    CommonUtils.logStackTraceToA(it, CommonUtils.messageBuilder("异常信息:"), ComplaintConstants.TAG)
                    _result.value = Event(CommonUtils.failureResultWithCause(it, "error", it))
                })
        )
    }
}
