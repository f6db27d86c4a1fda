/*
 * Holds form and result state for a report-loss screen. The fields are public MutableLiveData so
 * that consumer classes in this package can write them directly. CardBindListConsumer fills
 * cardBindListLive and ReportLossErrorConsumer fills resultLive. submitReportLoss queries card
 * info through the repository. It sends the response to reportLoss and server errors to result.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.CommonUtils
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.CardBindInfoBean
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

/**
 * 挂失申请的数据存放
 *
 */
class ReportLossViewModel(
        val context: Context,
        val repository: ApiRepository) : ToolbarViewModel() {

    val tag: String = "KOBUReportLoss"

    val stateLive = MutableLiveData<Int>()
    val state: LiveData<Int> = stateLive

    val typeLive = MutableLiveData<Int>()
    val type: LiveData<Int> = typeLive

    val plateLive = MutableLiveData<Int>()
    val plate: LiveData<Int> = plateLive
    /**
     * 当前卡片关联的车辆列表
     */
    val cardBindListLive = MutableLiveData<Event<DataList<CardBindBean>>>()
    val cardBindList: LiveData<Event<DataList<CardBindBean>>> = cardBindListLive

    val cardBindLive = MutableLiveData<CardBindBean?>()
    val cardBind: LiveData<CardBindBean?> = cardBindLive

    val reportLossLive = MutableLiveData<Event<DataObjectModel<CardBindInfoBean>>>()
    val reportLoss: LiveData<Event<DataObjectModel<CardBindInfoBean>>> = reportLossLive

    val codeLive = MutableLiveData<Int>()
    val code: LiveData<Int> = codeLive

    val messageLive = MutableLiveData<String>()
    val message: LiveData<String> = messageLive

    val resultLive = MutableLiveData<Event<BaseModel>>()
    val result: LiveData<Event<BaseModel>> = resultLive

    init {
        // state holds a view id rather than a plain number. It starts at the card option, and the
        // value is set synchronously, so it is present before any observer attaches.
        stateLive.value = R.id.rb_card
        // postValue is asynchronous. message therefore reaches observers only after the main
        // looper runs, unlike state, which is set at once.
        messageLive.postValue(context.getString(com.app.features.webview.R.string.etc_vehicle_plate))
    }

    /**
     * Null arguments are handed to queryCardInfo unchanged. Server errors here are posted with 2,
     * while ReportLossErrorConsumer posts to the same resultLive with 1. Other throwables are only
     * logged. Because setValue is used, these callbacks must be delivered on the main thread.
     */
    fun submitReportLoss(cardNo: String?, vehiclePlate: String?, vehiclePlateColor: Int?) {
        addDisposable(repository.queryCardInfo(context, cardNo, vehiclePlate, vehiclePlateColor)
                .subscribe(Consumer { cardInfoResponse -> reportLossLive.setValue(Event(cardInfoResponse)) },
                        Consumer { throwable ->
                            CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), tag)
                            if (throwable is ApiError.ServerCallbackError) {
                                resultLive.setValue(Event(BaseModel(throwable.status, throwable.message, 2)))
                            }
                        }))
    }

}
