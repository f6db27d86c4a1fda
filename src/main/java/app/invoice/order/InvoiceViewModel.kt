/*
 * Keeps the state of a screen that looks up invoice orders and pays for them. User inputs such as
 * keyword, plate number and color, day, month, hour slot and fee sit in MutableLiveData fields,
 * and each is also exposed as read-only LiveData. getOrderListByMobile and getOrderListByPassInfo
 * read those inputs and send them through the same PipelineTransformer and applySchedulers chain.
 * The mobile lookup posts its orders with a UiState to loadState and the pass-info lookup to
 * payState, while pay reports through payResult. Each network call casts its Context to
 * FragmentActivity and adds its subscription to the inherited disposables.
 */
package app.invoice.order

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.attrs.ApiRepository
import app.order.labels.TimeSlot
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import io.reactivex.functions.Consumer
import java.util.Date

class InvoiceViewModel(application: Application) : ActivityStackViewModel(application) {
    /**
     * Validation prompts from getOrderListByPassInfo arrive here wrapped in Event.
     */
    val messageEvent = MutableLiveData<Event<String>>()
    val messageEventLive: LiveData<Event<String>> = messageEvent

    var firstLoad = true
    val searchText = MutableLiveData<String>()
    val searchTextLive = searchText as LiveData<String>
    val filterType = MutableLiveData(0)
    val filterTypeLive = filterType as LiveData<Int>
    /**
     * Keyword sent by getOrderListByMobile; unlike searchText it has no read-only view.
     */
    val searchKeyword = MutableLiveData<String>()
    val plateNumberInput = MutableLiveData<String>()
    val plateNumberInputLive = plateNumberInput as LiveData<String>
    val plateColor = MutableLiveData(0)
    val plateColorLive = plateColor as LiveData<Int>
    val plateColorName = Transformations.map(plateColorLive, PlateColorMapper())
    val month = MutableLiveData(DateUtil.dateToMonthNumber(Date()))
    val monthLive = month as LiveData<String>
    val day = MutableLiveData(DateUtil.dateToDay(Date()))
    val dayLive = day as LiveData<String>
    /**
     * Hour slot index, 0 by default; exHourLabel maps it to text through CodeLabelMapper, and
     * getOrderListByPassInfo doubles it.
     */
    val exHour = MutableLiveData(0)
    val exHourLive = exHour as LiveData<Int>
    val exHourLabel = Transformations.map(
        exHourLive,
        CodeLabelMapper(TimeSlot)
    )

    /**
     * Raw text from input; getOrderListByPassInfo checks the fee and plate number but sends the
     * two pass-info fields as they are, possibly null.
     */
    val fee = MutableLiveData<String>()
    val feeLive = fee as LiveData<String>
    val passInfoFirst = MutableLiveData<String>()
    val passInfoFirstLive = passInfoFirst as LiveData<String>
    val passInfoSecond = MutableLiveData<String>()
    val passInfoSecondLive = passInfoSecond as LiveData<String>
    val selectAll = MutableLiveData(false)
    val selectAllLive = selectAll as LiveData<Boolean>
    /**
     * Result list shared by both lookups; each successful non-empty response replaces it, and the
     * selection helpers read isSelected from its items.
     */
    val orders = MutableLiveData<List<InvoiceOrder>>()
    val ordersLive = orders as LiveData<List<InvoiceOrder>>
    /**
     * loadState follows the mobile lookup and payState the pass-info lookup; in both, an empty
     * result posts LoadingState and a non-empty one posts EmptyState.
     */
    val loadState = MutableLiveData<UiState>()
    val loadStateLive = loadState as LiveData<UiState>
    val payState = MutableLiveData<UiState>()
    val payStateLive = payState as LiveData<UiState>
    val payResult = MutableLiveData<Event<Result<String>>>()
    val payResultLive = payResult as LiveData<Event<Result<String>>>
    var payType = 6

    /**
     * setFilterType sets synchronously and must run on the main thread, while setSearchText posts
     * and may be called from any thread.
     */
    fun setFilterType(type: Int) { filterType.value = type }
    fun setSearchText(text: String) { searchText.postValue(text) }
    /**
     * Posts only when the value differs, which skips a redundant notification; a post that is
     * still pending is not seen by this check.
     */
    fun setSelectAll(select: Boolean) { if (selectAll.value != select) selectAll.postValue(select) }

    /**
     * Clears search text, selection and orders, and restores loadState to LoadingState and
     * payState to an ErrorState without a message; the plate, fee and date inputs are kept.
     */
    fun reset() {
        searchKeyword.value = ""
        searchText.value = ""
        selectAll.value = false
        orders.value = emptyList()
        loadState.value = LoadingState
        payState.value = ErrorState(null)
    }

    /**
     * True when any selected order has mtcInvoiceType 1; a null list counts as empty.
     */
    fun hasSelectedMtcInvoice(): Boolean {
        return (orders.value ?: emptyList())
            .filter { it.isSelected && it.mtcInvoiceType == 1 }
            .size > 0
    }

    /**
     * Needs a non-empty searchKeyword or orderNo; with neither, it returns before any request and
     * leaves all state unchanged.
     */
    fun getOrderListByMobile(context: Context, orderNo: String) {
        // the month filter is only sent when no order number is given
        val filterMonth = if (!TextUtils.isEmpty(orderNo)) {
            null
        } else {
            DateUtil.strToStr(
                month.value ?: "",
                DateUtil.DATE_FORMAT_MONTH,
                DateUtil.DATE_FORMAT_MONTH_NUMBER
            )
        }
        val keyword = searchKeyword.value
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(orderNo)) {
            return
        }
        val repository = ApiRepository.getInstance()
        // The FragmentActivity cast for RetryOnAuthError throws ClassCastException for any other
        // Context before the request is subscribed.
        val d = ApiStrategy.getInstance().provideApiService(context).listWaitByMobile(filterMonth, orderNo, keyword)
            .compose(
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                )
            )
            .compose(repository.applySchedulers<DataListModel<InvoiceOrder>>(context))
            .subscribe({ back: DataListModel<InvoiceOrder>? ->
                val list = back?.module ?: emptyList()
                if (list.isEmpty()) {
                    loadState.postValue(LoadingState)
                } else {
                    // Under filter type 3 every returned order is preselected before posting, so
                    // getSelectedCount then equals the list size.
                    if (filterType.value == 3) {
                        list.forEach { it.isSelected = true }
                    }
                    orders.postValue(list)
                    loadState.postValue(EmptyState)
                }
                Log.i(ComplaintConstants.TAG, "getOrderListByVehcle: " + list.size)
            }, Consumer<Throwable> { e: Throwable ->
                Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                // Only ServerCallbackError changes state: orders are cleared, and status
                // ERR_INVOKE_SERVICE_FAILED:954 gives LoadingState while any other status gives an
                // ErrorState with the message. Other errors are only logged, leaving the list and
                // state as they were.
                if (e is ApiError.ServerCallbackError) {
                    orders.postValue(emptyList())
                    when (e.status) {
                        "ERR_INVOKE_SERVICE_FAILED:954" -> //暂无信息
                            loadState.postValue(LoadingState)

                        else -> loadState.postValue(ErrorState(e.message))
                    }
                }
            })
        disposables.add(d)
    }

    /**
     * Results and errors of this lookup go to payState rather than loadState, and nothing is sent
     * unless the plate number and fee pass the checks below.
     */
    fun getOrderListByPassInfo(context: Context, code: String) {
        val color = plateColor.value ?: 0
        val hour = exHour.value ?: 0
        // time slots are half hours, so an hour index maps to twice its value
        val startExTime = String.format(
            "%s%02d",
            DateUtil.strToStr(day.value, DateUtil.DATE_FORMAT_DAY, DateUtil.DATE_FORMAT_DAY_NUMBER),
            exHour.value?.let { it * 2 }
        )
        // Example: hour 3 gives a start slot of 06 and an end slot of 08, each appended to the day
        // as converted by DateUtil.
        val endExTime = String.format(
            "%s%02d",
            DateUtil.strToStr(day.value, DateUtil.DATE_FORMAT_DAY, DateUtil.DATE_FORMAT_DAY_NUMBER),
            hour * 2 + 2
        )
        // The plate is checked before the fee, so when both are missing only the plate prompt
        // appears.
        if (plateNumberInput.value.isNullOrEmpty()) {
            messageEvent.value = Event("请输入车牌号码")
            return
        }
        // The fee text is scaled by 100 and rounded to the nearest cent, so "12.5" becomes 1250.
        // An empty or non-numeric fee asks for the amount instead.
        val feeValue = fee.value?.toDoubleOrNull()
        if (feeValue == null) {
            messageEvent.value = Event("请输入金额")
            return
        }
        // Math.round gives a Long here, which is narrowed to Int for the request.
        val amount = Math.round(feeValue * 100).toInt()
        val repository = ApiRepository.getInstance()
        val plateNum = plateNumberInputLive.value ?: ""
        val first = passInfoFirst.value
        val second = passInfoSecond.value
        val d = ApiStrategy.getInstance().provideApiService(context)
            .listWaitByPassInfo(startExTime, endExTime, color, plateNum, first, second, amount, code)
            .compose(
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                )
            )
            .compose(repository.applySchedulers<DataListModel<InvoiceOrder>>(context))
            .subscribe({ back: DataListModel<InvoiceOrder>? ->
                val list = back?.module ?: emptyList()
                if (list.isEmpty()) {
                    payState.postValue(LoadingState)
                } else {
                    orders.postValue(list)
                    payState.postValue(EmptyState)
                }
                Log.i(ComplaintConstants.TAG, "getOrderListByVehcle: " + list.size)
            }, Consumer<Throwable> { e: Throwable ->
                Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                // Status NEED_CHECK_RANDOMKEY becomes the ErrorState message itself so observers
                // can match it; 954 maps to LoadingState as in the mobile lookup.
                if (e is ApiError.ServerCallbackError) {
                    orders.postValue(emptyList())
                    when (e.status) {
                        "NEED_CHECK_RANDOMKEY" ->
                            payState.postValue(ErrorState("NEED_CHECK_RANDOMKEY"))

                        "ERR_INVOKE_SERVICE_FAILED:954" ->
                            payState.postValue(LoadingState)

                        else -> payState.postValue(ErrorState(e.message))
                    }
                }
            })
        disposables.add(d)
    }

    fun getSelectedCount(): Int {
        return (orders.value ?: emptyList()).filter { it.isSelected }.size
    }

    /**
     * Binds a mobile payment for tradeId and payUserCode, always passing null as the first
     * argument and payType as text.
     */
    fun pay(context: Context, tradeId: String?, payUserCode: String?) {
        val filterMonth = DateUtil.strToStr(
            month.value ?: "",
            DateUtil.DATE_FORMAT_MONTH,
            DateUtil.DATE_FORMAT_MONTH_NUMBER
        )
        val repository = ApiRepository.getInstance()
        val d = ApiStrategy.getInstance().provideApiService(context).bindMobilePay(null,
            tradeId, payUserCode, payType.toString()
        )
            .compose(
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                )
            )
            .compose(repository.applySchedulers<BaseModel>(context))
            .subscribe({ response: BaseModel?->

                payResult.value = Event(Result.success(""))
            }, Consumer<Throwable> { e: Throwable ->
                Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                // Every error, not only ServerCallbackError, becomes a failure Result; payResult
                // is set with value, which LiveData allows only on the main thread.
                payResult.value = Event(
                    Result.failure(e)
                )
            })
        disposables.add(d)
    }

    /**
     * Backs plateColorName by passing the color code to StringUtil.getVehPlateColorString.
     */
    internal class PlateColorMapper : Function<Int, String> {
        override fun apply(input: Int): String {
            return StringUtil.getVehPlateColorString(input)
        }
    }

    /**
     * Backs exHourLabel: it scans TimeSlot.slots in order and returns the second element of the
     * first pair whose first element equals the input. A null input or no match gives an empty
     * string.
     */
    internal class CodeLabelMapper(timeSlot: TimeSlot) : Function<Int, String> {
        override fun apply(input: Int?): String {
            if (input == null) return ""
            for (item in TimeSlot.slots) {
                if (item.first == input) return item.second
            }
            return ""
        }
    }
}
