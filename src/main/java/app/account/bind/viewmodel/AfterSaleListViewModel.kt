/*
 * Holds the state of the after-sale order list screen: a status filter, the fetched orders, a UI
 * state, and one-off toast and load-result events. setStatusFilter or changeOrderType posts a new
 * status code, and statusText and orderType follow it. loadAfterSaleList sends that status,
 * together with a code the caller passes, to the after-sale list endpoint. On success it posts the
 * orders and a success Result; on a server callback error it clears the list and posts a failure
 * Result. This class writes its own LiveData with postValue, so the writes can come from any
 * thread and reach observers on the main thread.
 */
package app.account.bind.viewmodel

import io.reactivex.internal.functions.Functions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.order.labels.AfterSaleOrderType
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.AfterSaleOrderVo
import com.app.library.tools.components.utils.Event

/**
 * @Description: 售后列表界面ViewModel
 */
class AfterSaleListViewModel : ToolbarViewModel() {
    /**
     * Backing list for orderListData; each load replaces it whole, and a server callback error
     * sets it to an empty list.
     */
    private val orderList = MutableLiveData<List<AfterSaleOrderVo>>()
    val orderListData: LiveData<List<AfterSaleOrderVo>> get() = orderList

    /**
     * Carries each load outcome as a Result wrapped in an Event: a success holds the whole
     * response, and a failure holds a RuntimeException with the server message.
     */
    val loadResultData = MutableLiveData<Event<Result<DataListModel<AfterSaleOrderVo>>>>()

    // 订单状态
    val status = MutableLiveData<Int?>(99)
    /**
     * Read-only view of status, which starts at 99 and within this class changes only through
     * setStatusFilter.
     */
    val statusData: LiveData<Int?> get() = status

    // 第一个加载标识
    var initialLoad: Boolean = true

    // 状态码
    val toastData = MutableLiveData<Event<Int>>()
    val toast: LiveData<Event<Int>> get() = toastData

    // 状态码
    val statusText: LiveData<String> = Transformations.map(statusData) {
        // A code with no label, where getLabel returns null, shows as an empty string rather than
        // null.
        AfterSaleOrderType.getLabel(it) ?: ""
    }

    val stateData = MutableLiveData<UiState>()
    val state: LiveData<UiState> get() = stateData

    /**
     * Same LiveData as statusData under another name, so observers of either one see the same
     * code.
     */
    val orderType: LiveData<Int?> get() = statusData

    /**
     * The cast is unchecked, so the pair's element types are not verified at this point.
     */
    @Suppress("UNCHECKED_CAST")
    fun changeOrderType(type: Pair<*, *>) = setStatusFilter(type as Pair<Int, String>)

    /**
     * Ignores codes that are not in AfterSaleOrderType.orderTypeCodes. A valid code is posted both
     * as the new status and as a toast event carrying that code. For a pair (code, label), only
     * the code is used and the label is never read.
     */
    fun setStatusFilter(type: Pair<Int, String>) {
        if (type.first in AfterSaleOrderType.orderTypeCodes) {
            status.postValue(type.first)
            toastData.postValue(Event(type.first))
        }
    }

    //加载售后列表信息
    fun loadAfterSaleList(context: Context, statusCode: Int?) {
        // The status is read when the request is built; a value that setStatusFilter has just
        // posted appears in status.value only after the main thread runs that post.
        val statusTip = status.value
        val observer = ApiRepository.instance
        // The subscription is kept in disposables. The context must be a FragmentActivity, because
        // the cast for RetryOnAuthError throws ClassCastException otherwise.
        disposables.add(observer.applyContextFirst(
            ApiStrategy.getInstance().provideApiService(context)
                .getAfterSaleList(statusCode, statusTip)
                .compose(
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    )
                ),
            context
        )
            .subscribe({ response ->
                val data = response.module
                orderList.postValue(response.module)
                if (data.isEmpty()) {
                    stateData.postValue(LoadingState)
                } else {
                    stateData.postValue(EmptyState)
                }
                val m = Result.success(response)
                loadResultData.postValue(Event(m))
            }, { throwable ->
                val tag = OrderListViewModel.TAG
                // The error is logged under OrderListViewModel's tag; only
                // ApiError.ServerCallbackError goes on to change any LiveData here.
                CommonUtils.logStackTraceBuilder(throwable, StringBuilder("异常信息:"), tag)
                when (throwable) {
                    is ApiError.ServerCallbackError -> {
                        orderList.postValue(emptyList())
                        // ERR_NOT_FOUND sets stateData directly, while any other status hands the
                        // message and stateData to CommonUtils.postMessage.
                        when (throwable.status) {
                            "ERR_NOT_FOUND" -> stateData.postValue(LoadingState)
                            else -> CommonUtils.postMessage(throwable.message, stateData)
                        }
                        // The original error type is not kept: observers receive only its message,
                        // inside a RuntimeException.
                        val m = Result.failure<DataListModel<AfterSaleOrderVo>>(
                            RuntimeException(throwable.message)
                        )
                        loadResultData.postValue(Event(m))
                    }
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }


}
