/*
 * Keeps the selected order-status filter and loads the ETC order list. selectStatus accepts only
 * codes in EtcOrderType.codes and posts both the new selection and a one-shot event, and
 * statusLabel follows the selection through StatusLabelMapper. loadOrderList sends its status
 * argument together with the current selection through the same request pipeline as the detail
 * screen. It then publishes the list, a UiState and a Result event, and uses an empty list when
 * the model is null or an ApiError occurs.
 */
package app.account.bind.viewmodel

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
import app.order.labels.EtcOrderType
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.Event

class OrderListViewModel : ToolbarViewModel() {
    /**
     * This starts at 0, so statusLabel shows whatever label EtcOrderType gives for 0 until a
     * selection is made.
     */
    val selectedStatusData = MutableLiveData(0)
    val statusEventData = MutableLiveData<Event<Int>>()
    val orderListData = MutableLiveData<List<OrderDetailVO>>()
    val stateData = MutableLiveData<UiState>()
    val listResultData = MutableLiveData<Event<Result<DataListModel<OrderDetailVO>>>>()

    var lastStatus: Int? = null
    var initialLoad = true

    // 暴露给View的LiveData
    val selectedStatus: LiveData<Int> = selectedStatusData
    val statusEvent: LiveData<Event<Int>> = statusEventData
    val statusLabel: LiveData<String> = Transformations.map(selectedStatus, StatusLabelMapper())
    val orderList: LiveData<List<OrderDetailVO>> = orderListData
    val state: LiveData<UiState> = stateData

    /**
     * 加载订单列表
     */
    fun loadOrderList(context: Context,status:Int?) {
        // The selection is written with postValue, so a load started right after selectStatus
        // within the same main-thread call still reads the previous filter.
        val orderStatus = selectedStatusData.value
        val repository = ApiRepository.getInstance()
        val etcOrderList = ApiStrategy.getInstance().provideApiService(context).getEtcOrderList(status, orderStatus)
        // Any context other than a FragmentActivity throws ClassCastException here.
        val activity = context as FragmentActivity
        compositeDisposable.add(CommonUtils.composeRequest(etcOrderList,
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", repository, context)
            .subscribe(
                { model ->
                    orderListData.postValue(model?.module ?: emptyList())
                    stateData.postValue(EmptyState)
                    listResultData.postValue(Event(Result.success(model)))
                }, { throwable ->
                    CommonUtils.logStackTraceBuilder(throwable, CommonUtils.builderOf("异常信息:"), TAG)
                    
                    if (throwable is ApiError) {
                        orderListData.postValue(emptyList())
                        // Unlike the detail screen, there is no "999" branch here. Only
                        // "ERR_NOT_FOUND" yields LoadingState, and every other status goes to
                        // postMessage.
                        when (throwable.status) {
                            "ERR_NOT_FOUND" -> stateData.postValue(LoadingState)
                            else -> CommonUtils.postMessage(throwable.message, stateData)
                        }
                        listResultData.postValue(Event(Result.failure(RuntimeException(throwable.message))))
                    }
                })
        )
    }

    val orderType: LiveData<Int> get() = selectedStatus

    /**
     * Generics are erased, so this cast checks only that type is a Pair. A first element that is
     * not an Int fails with ClassCastException when selectStatus reads it, and the second element
     * is never read.
     */
    @Suppress("UNCHECKED_CAST")
    fun changeOrderType(type: Pair<*, *>) = selectStatus(type as Pair<Int, String>)

    fun selectStatus(type: Pair<Int, String>) {
        val status = type.first
        // 验证状态码是否有效
        if (status in EtcOrderType.codes) {
            selectedStatusData.postValue(status)
            statusEventData.postValue(Event(status))
        }
    }

    fun refreshOrders(context: Context) {
        // This always passes 8 as the status argument; the selected filter still goes as the
        // second value.
        loadOrderList(context,8)
    }

    companion object{
        const val TAG = "p"
    }

}
