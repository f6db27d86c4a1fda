/*
 * Holds form and result state for a termination screen, in the same shape as the report-loss view
 * model. Consumer classes write the public MutableLiveData directly: TerminationListConsumer fills
 * cardBindListLive and TerminationErrorConsumer fills messageLive. submitTermination queries card
 * info through the repository. It sends the response to termination and server errors to message.
 * Here the error Event lives in message, and the default plate text lives in plateNumber.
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
 * 注销申请的数据存放
 *
 */
class TerminationViewModel(
        val context: Context,
        val repository: ApiRepository) : ToolbarViewModel() {

    val tag: String = "KOBUTermination"

    val stateLive = MutableLiveData<Int>()
    val state: LiveData<Int> = stateLive

    val typeLive = MutableLiveData<Int>()
    val type: LiveData<Int> = typeLive

    val plateColorLive = MutableLiveData<Int>()
    val plateColor: LiveData<Int> = plateColorLive
    /**
     * 当前卡片关联的车辆列表
     */
    val cardBindListLive = MutableLiveData<Event<DataList<CardBindBean>>>()
    val cardBindList: LiveData<Event<DataList<CardBindBean>>> = cardBindListLive

    val cardBindLive = MutableLiveData<CardBindBean?>()
    val cardBind: LiveData<CardBindBean?> = cardBindLive

    /**
     * This one is private because only submitTermination writes the query response. Observers read
     * termination.
     */
    private val terminationLive = MutableLiveData<Event<DataObjectModel<CardBindInfoBean>>>()
    val termination: LiveData<Event<DataObjectModel<CardBindInfoBean>>> = terminationLive

    val codeLive = MutableLiveData<Int>()
    val code: LiveData<Int> = codeLive

    val plateLive = MutableLiveData<String>()
    val plate: MutableLiveData<String> = MutableLiveData()

    val plateNumberLive = MutableLiveData<String>()
    val plateNumber: LiveData<String> = plateNumberLive

    val messageLive = MutableLiveData<Event<BaseModel>>()
    val message: LiveData<Event<BaseModel>> = messageLive

    init {
        // state starts synchronously at the card option's view id. plateNumber gets the default
        // plate text through postValue, so that text arrives only after the main looper runs.
        stateLive.value = R.id.rb_card
        plateNumberLive.postValue(context.getString(com.app.features.webview.R.string.etc_vehicle_plate))
    }

    /**
     * Null arguments go to queryCardInfo as they are. Server errors are posted with 2, while
     * TerminationErrorConsumer posts to the same messageLive with 1. Other throwables are only
     * logged. setValue requires these callbacks to run on the main thread.
     */
    fun submitTermination(cardNo: String?, vehiclePlate: String?, vehiclePlateColor: Int?) {
        addDisposable(repository
                .queryCardInfo(context, cardNo, vehiclePlate, vehiclePlateColor)
                .subscribe(Consumer { cardInfoResponse -> terminationLive.setValue(Event(cardInfoResponse)) },
                        Consumer { throwable ->
                            CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), tag)
                            if (throwable is ApiError.ServerCallbackError) {
                                messageLive.setValue(Event(BaseModel(throwable.status, throwable.message, 2)))
                            }
                        }))
    }

}
