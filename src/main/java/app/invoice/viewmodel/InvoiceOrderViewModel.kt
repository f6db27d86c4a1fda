/*
 * Loads invoice orders page by page for one month and exposes them, their total count and a
 * UiState as LiveData. refresh resets the paging and search values and then calls loadOrders.
 * loadOrders sends the month, option, page and search values through PipelineTransformer and adds
 * the subscription to disposables. Page 1 replaces the list and later pages are appended.
 * pageNumber moves on only after a non-empty page, and responses whose page no longer matches are
 * dropped.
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
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.order.labels.InvoiceStatus
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.remote.data.model.bean.InvoiceRecords
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.Event
import java.util.Date
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class InvoiceOrderViewModel(application: Application) : ActivityStackViewModel(application) {
    @Volatile
    private var pageNumber = 1
    private val pageSize = 20
    val toastEvent = MutableLiveData<Event<String>>()

    private val mutableTotalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = mutableTotalCount

    private var initialLoad = true

    /**
     * The option starts at 10; loadOrders sends null in place of 10 and sends any other option as
     * text.
     */
    private val mutablePageSizeOption = MutableLiveData<Int>(10)
    val pageSizeOption: LiveData<String?> = Transformations.map(mutablePageSizeOption, MonthMapFunction())

    private var searchKey: String = ""
    private var searchValue: String = ""

    //当前时间
    private val mutableMonth = MutableLiveData<String>(DateUtil.dateToMonthNumber(Date()))
    val month: LiveData<String> = mutableMonth

    private val mutableOrders = MutableLiveData<List<InvoiceOrder>>()
    val orders: LiveData<List<InvoiceOrder>> = mutableOrders

    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    private val mutableNoMoreData = MutableLiveData<Boolean>()

    /**
     * Resetting pageNumber to 1 makes the response replace the list rather than append to it.
     */
    fun refresh(requireContext: Context) {
        pageNumber = 1
        searchKey = ""
        searchValue = ""
        loadOrders(requireContext)
    }

    fun loadOrders(requireContext: Context) {
        val option = mutablePageSizeOption.value
        // For example, option 10 sends null and option 3 sends "3".
        val pageSize = if (option != 10) option.toString() else null
        val month = mutableMonth.value ?: ""
        // Converts the held month from DATE_FORMAT_MONTH to DATE_FORMAT_MONTH_NUMBER for the
        // request.
        val number = DateUtil.strToStr(month, DateUtil.DATE_FORMAT_MONTH, DateUtil.DATE_FORMAT_MONTH_NUMBER)
        // It is captured so the callback can tell whether paging moved on in the meantime: if
        // refresh resets pageNumber to 1 while page 3 is pending, the page-3 response finds 1 != 3
        // and is ignored.
        val requestPageNumber = pageNumber
        val repository = ApiRepository.getInstance()
        disposables.add(
            repository.applyContextSecond(
                ApiStrategy.getInstance().provideApiService(requireContext)
                    .listByTrade(pageSize, number, requestPageNumber, this.pageSize, searchKey, searchValue),
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(requireContext as FragmentActivity), GlobalErrorLogger),
                requireContext
            ).subscribe(Consumer<DataObjectModel<InvoiceRecords>> { data ->
                    if (pageNumber != requestPageNumber) return@Consumer
                    val oldPageNumber = requestPageNumber
                    mutableTotalCount.value = data.getModule().page.totalCount
                    val items: List<InvoiceOrder> = data.getModule()?.record ?: listOf()
                    // Page 1 replaces the list. Later pages are appended to a new ArrayList of the
                    // current orders, so a fresh list instance is posted.
                    if (oldPageNumber != 1) {
                        val value = mutableOrders.value ?: listOf()
                        val arrayList = ArrayList<InvoiceOrder>().apply {
                            addAll(value)
                            addAll(items)
                        }
                        mutableOrders.postValue(arrayList)
                    } else {
                        mutableOrders.postValue(items)
                    }
                    // It advances only on a non-empty page: page 3 with 20 items sets pageNumber
                    // to 4, while an empty page keeps 3, so the next load asks for page 3 again.
                    if (items.isNotEmpty()) {
                        pageNumber = oldPageNumber + 1
                    }
                    if (items.isNotEmpty()) {
                        mutableNoMoreData.postValue(false)
                    } else {
                        mutableNoMoreData.postValue(true)
                    }
                    // EmptyState is posted first; when the first page came back empty (pageNumber
                    // is still 1), LoadingState is posted after it and is the later value.
                    mutableState.postValue(EmptyState)
                    if (pageNumber == 1 && items.isEmpty()) {
                        mutableState.postValue(LoadingState)
                    }

                    Log.d(ComplaintConstants.TAG, "getOrderList: " + data.getModule()?.record?.size)
                }, Consumer { throwable ->
                    Log.e(ComplaintConstants.TAG, "异常信息:" + throwable.message)
                    // Only ServerCallbackError clears the orders and sets the state; other
                    // throwables are only logged.
                    if (throwable is ApiError.ServerCallbackError) {
                        mutableOrders.postValue(listOf())
                        if (throwable.status == "ERR_INVOKE_SERVICE_FAILED:954") mutableState.postValue(LoadingState) else mutableState.postValue(ErrorState(throwable.errorMessage))
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    /**
     * Maps the page-size option to its name through InvoiceStatus.nameInAllStatuses; a null option
     * is passed on unchanged.
     */
    class MonthMapFunction : Function<Int?, String?> {
        override fun apply(option: Int?): String? = InvoiceStatus.nameInAllStatuses(option)
    }


    companion object {
        // Lowercase letters, uppercase letters and the digits 0-9
        private val CHARACTERS: String = StringBuffer().apply {
            for (c in 'a'..'z') {
                append(c)
            }
            for (c in 'A'..'Z') {
                append(c)
            }
            for (i in 0..9) {
                append(i)
            }
        }.toString()
    }
}
