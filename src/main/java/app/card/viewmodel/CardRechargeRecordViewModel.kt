/*
 * Holds the state of a card's recharge record screen and loads pages of those records from the
 * remote API. Each value is a MutableLiveData written here or by CardTransferAccept and
 * CardTransferError, with a matching read-only LiveData getter for observers. The date range
 * defaults to the first of the current month through today. loadRecords sends each request through
 * the shared PipelineTransformer and registers the subscription with addDisposable. A successful
 * page becomes a one-shot Event on recordsEvent, and a server callback error becomes a BaseModel
 * Event on recordEvent.
 */
package app.card.viewmodel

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
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.app.library.remote.data.model.bean.CardRechargeRecords
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar

class CardRechargeRecordViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    val tag = CardRechargeRecordViewModel::class.java.simpleName

    /**
     * Page counter starting at 1; loadRecords takes its page as an argument and does not read this
     * field.
     */
    var pageNum = 1

    val cardNoEvent: MutableLiveData<Event<String>>
    val cardNoLive: LiveData<Event<String>> get() = cardNoEvent

    val loadingEvent: MutableLiveData<Boolean>
    val loadingLive: LiveData<Boolean> get() = loadingEvent

    val startDateEvent: MutableLiveData<String>
    val startDateLive: LiveData<String> get() = startDateEvent

    val endDateEvent: MutableLiveData<String>
    val endDateLive: LiveData<String> get() = endDateEvent

    val amountEvent: MutableLiveData<Float>
    val amountLive: LiveData<Float> get() = amountEvent

    /**
     * Private, so it changes only through setCount.
     */
    private val countEvent: MutableLiveData<Int>
    val countLive: LiveData<Int> get() = countEvent

    val recordEvent: MutableLiveData<Event<BaseModel>>
    val recordLive: LiveData<Event<BaseModel>> get() = recordEvent

    val subjectsEvent: MutableLiveData<ArrayList<CardRechargeRecordSubject>>
    val subjectsLive: LiveData<ArrayList<CardRechargeRecordSubject>> get() = subjectsEvent

    /**
     * Private, and written only by the success branch of loadRecords.
     */
    private val recordsEvent: MutableLiveData<Event<CardRechargeRecords>>
    val recordsLive: LiveData<Event<CardRechargeRecords>> get() = recordsEvent

    /**
     * Each val declared without an initializer must be assigned exactly once in this block.
     */
    init {
        cardNoEvent = MutableLiveData()
        loadingEvent = MutableLiveData()
        subjectsEvent = MutableLiveData()
        recordEvent = MutableLiveData()
        recordsEvent = MutableLiveData()

        // The same Calendar is used for both dates: it is formatted as today first, then moved to
        // day 1. If the month's first day were set before the end date, both dates would be the
        // 1st. For example, on the 17th the end date is the 17th and the start date is the 1st of
        // the same month.
        val calendar = Calendar.getInstance()

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        endDateEvent = MutableLiveData<String>().also {
            try {
                it.value = formatter.format(calendar.time)
            } catch (e: Exception) {
                // If formatting fails, the value falls back to an empty string instead of staying
                // null.
                it.value = ""
            }
        }

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDateEvent = MutableLiveData<String>().also {
            try {
                it.value = formatter.format(calendar.time)
            } catch (e: Exception) {
                it.value = ""
            }
        }

        // Amount and count start at zero, so observers receive a value as soon as they attach.
        amountEvent = MutableLiveData<Float>().also { it.value = 0F }

        countEvent = MutableLiveData<Int>().also { it.value = 0 }

    }

    /**
     * Appends to the existing list in place, creating it on the first call, then reassigns it so
     * observers are notified. Duplicates are kept, and an empty source still triggers a
     * notification.
     */
    fun addSubjects(source: List<CardRechargeRecordSubject>) {
        subjectsEvent.value = (subjectsEvent.value ?: ArrayList()).apply {
            addAll(source)
        }
    }

    /**
     * Writes only when the count differs, so repeating the same count does not re-notify
     * observers.
     */
    fun setCount(count: Int) {
        if (countEvent.value == null || countEvent.value != count) {
            countEvent.value = count
        }
    }

    /**
     * The page and both dates go to the API unchanged, so null dates reach the request as null.
     */
    fun loadRecords(cardNo: String, page: Int, startDate: String?, endDate: String?) {
        remoteRepository.run {
            ApiStrategy
                .getInstance()
                .provideApiService(context)
                .getRechargeRecordList(cardNo, page, startDate, endDate)
                .compose(
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    )
                )
                .let { applyContextFirst(it, context) }
                .subscribe(Consumer<DataObjectModel<CardRechargeRecords>> {
                    // Publishes only the module of the response, wrapped so observers handle each
                    // page once.
                    recordsEvent.value = Event(it.module)
                }, Consumer {
                    // Every error is logged under this class's tag.
                    CommonUtils.logStackTraceBuilder(it, CommonUtils.newBuilderWith("异常信息:"), tag)
                    // Only ApiError.ServerCallbackError reaches observers; all other errors are
                    // only logged.
                    when (it) {
                        is ApiError.ServerCallbackError -> {
                            // Uses 1 as the third argument, where CardTransferError builds the
                            // same BaseModel with 2.
                            recordEvent.value = Event(BaseModel(it.status, it.message, 1))
                        }
                    }
                })
                .also { addDisposable(it) }
        }
    }
}
