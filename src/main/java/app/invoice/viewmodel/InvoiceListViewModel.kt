/*
 * Loads invoice records page by page for a chosen status and month. It exposes the records, the
 * total count, an empty flag and a UI state as LiveData. reload resets pageNumber to 1 so that the
 * next response replaces the list; later loadRecords calls request the current pageNumber and
 * append the result. Each request takes a new serial number, and callbacks whose serial is no
 * longer the latest are dropped, so only the newest request can change state. The status filter
 * comes from pageSizeSource, and PageSizeFunction turns that same value into display text.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.attrs.ApiRepository
import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.order.labels.InvoiceStatus
import app.remote.request.PipelineTransformer
import app.ui.state.ErrorState
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.Event
import java.util.ArrayList
import java.util.Date

/**
 * 发票列表 viewmodel
 */
class InvoiceListViewModel(application: Application) : ActivityStackViewModel(application) {

    companion object {
        /**
         * Built once when the companion initializes. It holds 26 lower-case letters, 26 upper-case
         * letters and the digits 0 to 9, 62 characters in all; appending each Int writes its
         * decimal digit.
         */
        private val LIM_CHARS: String

        init {
            val sb = StringBuffer()
            for (i in 'a'..'z') {
                sb.append(i)
            }
            for (i in 'A'..'Z') {
                sb.append(i)
            }
            for (i in 0..9) {
                sb.append(i)
            }
            LIM_CHARS = sb.toString()
        }
    }
    @Volatile
    var pageNumber = 1

    /**
     * 开票状态  所有状态他给的参数是NULL
     */
    val pageSizeSource = MutableLiveData<Int?>(10)
    /**
     * pageSizeSource's value is sent as the invoice status filter. pageSizeLive turns that value
     * into a display name through PageSizeFunction.
     */
    val pageSizeLive:LiveData<String> = Transformations.map(pageSizeSource, InvoiceListViewModel.PageSizeFunction<Int?, String>())
    /**
     * Number of records requested per page. It is fixed, separate from pageSizeSource.
     */
    private val pageSize = 20

    /** 错误消息 */
    private val errorEvent = MutableLiveData<Event<String>>()

    /** 总条数 */
    private val totalCount = MutableLiveData<Int?>()
    val totalCountLive: LiveData<Int?> = totalCount

    /** 是否还有更多数据 */
    var hasMore = true

    /**
     * Incremented by every loadRecords call. Callbacks compare their own serial against it to
     * ignore stale responses.
     */
    private var requestSerial = 0
    /**
     * Starts at the current month from DateUtil.dateToMonthNumber. loadRecords reformats it from
     * DATE_FORMAT_MONTH to DATE_FORMAT_MONTH_NUMBER before sending.
     */
    val monthSource = MutableLiveData(DateUtil.dateToMonthNumber(Date()))
    val monthLive: LiveData<String> =  monthSource

    /**
     * The current records
     */
    private val recordsSource = MutableLiveData<List<InvoiceOrder>>()
    val records: LiveData<List<InvoiceOrder>> = recordsSource

    /**
     * Loading status. If the request is busy, you may want to disable UI elements.
     */
    private val stateSource = MutableLiveData<UiState>()
    val state: LiveData<UiState> = stateSource

    /**
     * Posted true when the latest page came back empty and false otherwise.
     */
    val emptyFlag = MutableLiveData<Boolean>()
    /**
     * Resetting the page first makes the response replace the records instead of being appended.
     */
    fun reload(contextActivity: Context) {
        pageNumber = 1
        loadRecords(contextActivity)
    }

    fun loadRecords(contextActivity: Context){
        val sizeTradeStr = pageSizeSource.value
        // The value 10 maps to null, meaning all statuses. Any other value is sent as text, so 3
        // becomes "3" and a null value becomes the text "null".
        val invoiceStatus = if(sizeTradeStr == null || sizeTradeStr != 10) "${sizeTradeStr}" else null//为null表示所有
        val month = DateUtil.strToStr(monthSource.value ?: "", DateUtil.DATE_FORMAT_MONTH, DateUtil.DATE_FORMAT_MONTH_NUMBER)
        val apiRepository = ApiRepository.getInstance()
        // The serial and page are captured now so the callback works against this request even if
        // another one starts meanwhile.
        val serial = ++requestSerial
        val pageRequested = pageNumber
        disposables.add(
            apiRepository.applyContextSecond(ApiStrategy.getInstance().provideApiService(contextActivity).listByApply(
                invoiceStatus,
                month,
                pageRequested, pageSize),
                PipelineTransformer(ResponseMapper,ErrorMapper, RetryOnAuthError(contextActivity as FragmentActivity),
                         GlobalErrorLogger),
                contextActivity
            )
                .subscribe({ baseModel ->
                    if (serial != requestSerial) return@subscribe
                    val pageCurrent = pageRequested
                    // Uses setValue, so this callback must run on the main thread; the other
                    // updates here use postValue.
                    totalCount.value = baseModel.module.page.totalCount
                    val orderLimit:List<InvoiceOrder> = baseModel?.module?.record ?: emptyList()
                    // Page 1 replaces the list, and later pages are appended to the current
                    // records. For example, 20 held plus 20 new gives 40.
                    if (pageCurrent != 1) {
                        val list = recordsSource.value
                        val ordersNew: MutableList<InvoiceOrder> = ArrayList()
                        ordersNew.addAll(list ?: emptyList())
                        ordersNew.addAll(orderLimit)
                        recordsSource.postValue(ordersNew)
                    } else {
                        recordsSource.postValue(orderLimit)
                    }

                    // Advances only past a non-empty page. Page 3 with results moves pageNumber to
                    // 4, while an empty page 3 leaves it at 3, so the next call asks for page 3
                    // again.
                    if (orderLimit.isNotEmpty()) {
                        pageNumber = pageCurrent + 1
                    }
                    if(orderLimit.isNotEmpty()){
                        emptyFlag.postValue(false)
                    }else{
                        emptyFlag.postValue(true)
                    }

                    // Both postValue calls happen before the main thread dispatches, and LiveData
                    // delivers only the last. An empty first page therefore ends in LoadingState,
                    // and any other result ends in EmptyState.
                    stateSource.postValue(EmptyState)
                    if (pageNumber == 1 && orderLimit.isEmpty()) {
                        stateSource.postValue(LoadingState)
                    }
                    Log.i(ComplaintConstants.TAG, "getOrderList: " + baseModel.module?.record?.size)
                }, { e ->
                    Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                    // Stale errors are still logged above but change no state.
                    if (serial != requestSerial) return@subscribe
                    when (e) {
                        is ServerCallbackError -> {//业务报错
                            // Any business error clears the list, including a failure while
                            // loading a later page; other throwable types change nothing.
                            recordsSource.postValue(emptyList())
                            when (e.status) {
                                "ERR_INVOKE_SERVICE_FAILED:954" -> {
                                    // This status code posts LoadingState. Every other status
                                    // posts ErrorState with the message.
                                    stateSource.postValue(LoadingState)
                                }
                                else -> {
                                    stateSource.postValue(ErrorState(e.message))
                                }
                            }
                        }
                    }
                })

        )
    }

    /**
     * Maps a status value to its name from InvoiceStatus.nameInAllStatuses, or to empty text when
     * that returns null.
     */
    class PageSizeFunction<I,O>:Function<Int?,String>{

        override fun apply(input: Int?): String {
            val sizeInt = input
            val sizeTradeStr:String = InvoiceStatus.nameInAllStatuses(sizeInt) ?: ""
            return sizeTradeStr
        }
    }
}
