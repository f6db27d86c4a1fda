/*
 * Holds a refund screen's state as LiveData: a query range of months, a progress value, the
 * selected tab, and lists of card binds and refund records. Construction sets the range to span
 * from three months ago to the current month, each formatted as year-month, and starts progress
 * and tab at zero. The tab and progress setters only write a changed value. loadRefundRecords
 * sends a refund record request through the request pipeline and posts either the refund progress
 * details or the error as a Result wrapped in Event.
 */
package app.ble.viewmodel

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.RefundInfoBean
import com.app.library.remote.data.model.bean.RefundInfos
import com.app.library.tools.components.utils.Event
import java.text.SimpleDateFormat
import java.util.Calendar

class RefundViewModel(activityContext: Context) : ToolbarViewModel() {
    
    /**
     * Each mutable holder is paired with a read-only LiveData view of the same object for
     * observers.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableStartDate = MutableLiveData<String>()
    val startDate: LiveData<String> = mutableStartDate
    val mutableEndDate = MutableLiveData<String>()
    val endDate: LiveData<String> = mutableEndDate
    private val mutableProgress = MutableLiveData<Float>()
    val progress: LiveData<Float> = mutableProgress
    private val mutableSelectedTab = MutableLiveData<Int>()
    val selectedTab: LiveData<Int> = mutableSelectedTab
    val mutableCardBinds = MutableLiveData<Event<Result<List<CardBindBean>>>>()
    val cardBinds: LiveData<Event<Result<List<CardBindBean>>>> = mutableCardBinds
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage
    val mutableRefundList = MutableLiveData<List<RefundInfoBean>>()
    val refundList: LiveData<List<RefundInfoBean>> = mutableRefundList
    private val mutableRefundProgress = MutableLiveData<Event<Result<List<RefundInfoBean>>>>()
    val refundProgress: LiveData<Event<Result<List<RefundInfoBean>>>> = mutableRefundProgress
    val tag: String? = RefundViewModel::class.java.simpleName

    init {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM")
        // If formatting throws, the blank preset value is what gets published.
        var format: String? = ""
        //计算当前月份
        try {
            format = sdf.format(calendar.time)
        } catch (e: Exception) {
        }
        mutableEndDate.value = format

        //计算3个月前的日期
        calendar.add(Calendar.MONTH, -3)
        // Calendar.add rolls the year when needed, so a current month of 2 gives a start month of
        // 11 in the previous year.
        format = ""
        try {
            format = sdf.format(calendar.time)
        } catch (e: Exception) {
        }
        mutableStartDate.value = format

        mutableProgress.value = 0.0f
        mutableSelectedTab.value = 0
    }

    fun setSelectedTab(tabPosition: Int) {
        val curPosition = mutableSelectedTab.value
        // Assigning LiveData notifies observers even for an equal value, so this check skips
        // redundant tab updates.
        if (curPosition == null || curPosition != tabPosition) mutableSelectedTab.value = tabPosition
    }

    fun setProgress(progress: Float) {
        if (mutableProgress.value != progress) mutableProgress.value = (progress)
    }

    fun loadRefundRecords(context: Context, cardNo: String?, startTime: String?, endTime: String?) {
        val repository = ApiRepository.getInstance()
        // The card number is sent with the fixed prefix 1501, and the months are passed as given;
        // the last argument is null.
        val refundRecordList = ApiStrategy.getInstance().provideApiService(context)
            .getRefundRecordList("1501$cardNo", startTime, endTime, null)
        // The cast throws ClassCastException unless the context is a FragmentActivity, which
        // RetryOnAuthError requires.
        val activity = context as FragmentActivity
        addDisposable(
            repository.request(
                refundRecordList,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                context
            )
                .subscribe({ result: DataObjectModel<RefundInfos> ->
                    mutableRefundProgress.value = Event(
                        Result.success(
                            result.module.refundProgressDetail
                        )
                    )
                }, { error: Throwable ->
                    Log.e(tag, "异常信息:" + error.message)
                    // Failures are logged under tag and posted to the same LiveData as successes,
                    // so observers tell them apart through Result.
                    mutableRefundProgress.value = (
                            Event(
                                Result.failure(error)
                            ))
                })
        )
    }
}
