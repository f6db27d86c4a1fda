/*
 * Loads after-sales records for a date range and exposes them to the UI through LiveData.
 * Construction works out a range from the first of the current month to today and calls
 * loadRecords at once, so the request starts as soon as the instance is built. A successful
 * response goes to recordsResult wrapped in Event, a server callback error goes to baseResult, and
 * any other failure is only logged. records, startDate and loading are plain holders that the UI
 * fills through the setters. loadRecords never touches them.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.CommonUtils
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 售后记录列表查询数据
 *
 */
class AfterSalesViewModel(
        private val context: Context,
        private val repository: ApiRepository,
) : ToolbarViewModel() {

    private val tag = AfterSalesViewModel::class.java.simpleName

    /**
     * Gets a value only when loadRecords fails with ApiError.ServerCallbackError. It carries that
     * error's status and message with a fixed third argument of 1.
     */
    private val baseResultLive = MutableLiveData<Event<BaseModel>>()
    val baseResult: LiveData<Event<BaseModel>> = baseResultLive

    private val recordsResultLive = MutableLiveData<Event<DataListModel<AfterSaleRecord>>>()
    val recordsResult: LiveData<Event<DataListModel<AfterSaleRecord>>> = recordsResultLive

    /** 售后记录数据  */
    private val recordsLive = MutableLiveData<List<AfterSaleRecord>>()
    val records: LiveData<List<AfterSaleRecord>> = recordsLive

    /** 查询的开始时间  */
    private val startDateLive = MutableLiveData<String>()
    val startDate: LiveData<String> = startDateLive

    /** 加载中效果控制  */
    private val loadingLive = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLive

    init {
        //初始化查询的时间
        val calendar = Calendar.getInstance()
        val today = calendar.time
        // Today is read before the day is moved to 1, so both instants are kept. For example, on
        // the 15th the query runs from the 1st to the 15th of the same month, both in yyyy-MM-dd.
        // The startDate LiveData gets only the yyyy-MM form. Both use the default time zone and
        // locale.
        calendar[Calendar.DATE] = 1 // 设定为当月1日
        val firstDayThisMonth = calendar.time
        val df = SimpleDateFormat("yyyy-MM-dd")
        val sdf = SimpleDateFormat("yyyy-MM")
        val startDate = df.format(firstDayThisMonth)
        val endDate = df.format(today)
        setStartDate(sdf.format(firstDayThisMonth))
        loadRecords(startDate, endDate)
    }

    fun setRecords(records: List<AfterSaleRecord>) {
        recordsLive.value = records
    }

    fun setLoading(isShow: Boolean) {
        loadingLive.value = isShow
    }

    fun setStartDate(startDateStr: String) {
        // An equal string is not written again, so observers are not notified a second time with
        // the same month.
        if (startDateLive.value != startDateStr) {
            startDateLive.value = startDateStr
        }
    }

    fun loadRecords(startDate: String, endDate: String) {
        val recordList = ApiStrategy.getInstance().provideApiService(context).getAfterSalesRecordList(startDate, endDate)
        // Precondition: context must be a FragmentActivity, because it is passed to
        // RetryOnAuthError. Any other Context throws ClassCastException here, after the request
        // has already been built. Because init calls this method, this holds from construction on.
        val activity = context as FragmentActivity
        addDisposable(CommonUtils.composeRequest(recordList,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026      )\n                )", repository, context)
                .subscribe(Consumer { model -> recordsResultLive.value = Event(model) },
                        Consumer { e ->
                            CommonUtils.logStackTraceBuilder(e, CommonUtils.newBuilderWith("异常信息:"), tag)
                            // Only server callback errors reach baseResult. Any other throwable
                            // stops at the log, so the UI gets no signal for it.
                            if (e is ApiError.ServerCallbackError) {
                                baseResultLive.value = Event(BaseModel(e.status, e.message, 1))
                            }
                        }))
    }
}
