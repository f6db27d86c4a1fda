package com.privevia.invoiceservice.viewmodel.record

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.order.labels.InvoiceStatus
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.DateUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Single-invoice records (p2e/tradeMerge/listByTrade), paged: status and month filters, optional
 * plate / order number search. Status 10 means all statuses and is sent as null.
 */
class MyInvoiceViewModel(application: Application) : AndroidViewModel(application) {
    @Volatile
    var pageNumber = 1
    private val pageSize = 20
    var plateNo: String? = null
    var orderNo: String? = null
    /** Set when a detail screen is opened, so the list reloads on return. */
    var needRefresh = false
    /** Same flag under the name the resubmit action sets. */
    var hasMore: Boolean
        get() = needRefresh
        set(value) { needRefresh = value }

    val selectedStatus: LiveData<Int> = MutableLiveData(10)
    val statusName: LiveData<String> = Transformations.map(selectedStatus) { InvoiceStatus.nameInAllStatuses(it) ?: "" }
    val selectedTime = MutableLiveData(DateUtil.dateToMonthNumber(Date()))
    val monthText: LiveData<String> = selectedTime

    private val records = MutableLiveData<List<InvoiceOrder>>()
    val invoiceList: LiveData<List<InvoiceOrder>> = records
    private val total = MutableLiveData<Int>()
    val recordCount: LiveData<Int> = total
    private val state = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = state
    private val disposables = CompositeDisposable()

    /** Reloads from page 1 without the search of the scan/search dialog. */
    fun loadData(context: Context) {
        pageNumber = 1
        plateNo = null
        orderNo = null
        loadRecords(context)
    }

    fun loadMore(context: Context) = loadRecords(context)

    fun loadRecords(context: Context) {
        val status = selectedStatus.value
        val invoiceStatus = if (status == null || status != 10) "$status" else null
        val month = DateUtil.strToStr(selectedTime.value ?: "", DateUtil.DATE_FORMAT_MONTH, DateUtil.DATE_FORMAT_MONTH_NUMBER)
        val page = pageNumber
        disposables.add(
            ApiStrategy.getInstance().provideApiService(context)
                .listByTrade(invoiceStatus, month, page, pageSize, plateNo, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code != "SUCCESS") {
                        records.value = emptyList()
                        state.value = MessageState(result.msg)
                        return@subscribe
                    }
                    total.value = result.module?.page?.totalCount ?: 0
                    val items: List<InvoiceOrder> = result.module?.record ?: emptyList()
                    records.value = if (page != 1) (records.value ?: emptyList()) + items else items
                    if (items.isNotEmpty()) pageNumber = page + 1
                    // An empty first page shows the empty-record pane (LoadingState), as in the merged list.
                    state.value = if (page == 1 && items.isEmpty()) LoadingState else EmptyState
                }, { e ->
                    state.value = MessageState(e.message)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
