/*
 * Backs the monthly bill screen. loadCardBinds fetches the bound card list through the repository,
 * and queryMonthBill fetches one month's bill through the API service wrapped in the shared
 * response and error pipeline. Both calls register their subscription with addDisposable and
 * report only through LiveData: successes go to cardBeans or monthBill, and ServerCallbackError
 * failures from either call land on the shared result stream. Any other error is only logged.
 */
package app.billquery

import io.reactivex.internal.functions.Functions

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
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.MonthBillInfo
import com.app.library.tools.components.utils.Event

/**
 * Des : 月账单查询ViewModel
 */
class BillQueryViewModel(context: Context,private val remoteRepository: ApiRepository) :
    ToolbarViewModel() {

    /**
     * Shared failure channel for both requests. The third BaseModel argument is 1 from
     * loadCardBinds and 2 from queryMonthBill, so an observer can tell which call failed.
     */
    private val _result = MutableLiveData<Event<BaseModel>>()
    val result: LiveData<Event<BaseModel>> get() = _result

    private val _cardBeans = MutableLiveData<Event<List<CardBindBean>>>()
    val cardBeans: LiveData<Event<List<CardBindBean>>> get() = _cardBeans

    private val _monthBill = MutableLiveData<Event<MonthBillInfo>>()
    val monthBill: LiveData<Event<MonthBillInfo>> get() = _monthBill

    private val TAG= "BillQueryViewmodel"

    /**
     * 加载已绑定列表
     */
    fun loadCardBinds(context: Context){
        addDisposable(remoteRepository.getCardList2(context)
            .subscribe({
                _cardBeans.value=Event(it.module)
            },{
                CommonUtils.logStackTraceBuilder(it, CommonUtils.newBuilderWith("异常信息:"), TAG)
                // Only server callback errors reach the UI; any other throwable is logged above
                // and then dropped.
                if (it is ApiError.ServerCallbackError) {
                    _result.value =
                        Event(BaseModel(it.status, it.message, 1))
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    fun queryMonthBill(context: Context, cardId: String, queryData: String) {
        // The context must be a FragmentActivity, because the pipeline's auth retry step casts it;
        // any other Context throws ClassCastException.
        val monthBillObservable = ApiStrategy.getInstance().provideApiService(context)
            .monthBillQuery(ApiConstants.REQUEST_CHANNEL, cardId, queryData)
        addDisposable(
            CommonUtils.composeWithPipeline(
                monthBillObservable,
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                ),
                "ApiStrategy.getInstance(\u2026      )\n                )",
                remoteRepository,
                context
            ).subscribe({
                // Only the first record is published. An empty record list posts nothing, so
                // monthBill keeps its previous value.
                it.module.record.firstOrNull()?.let { bill -> _monthBill.value = Event(bill) }
            }, {
                CommonUtils.logStackTraceBuilder(it, CommonUtils.newBuilderWith("异常信息:"), TAG)
                if (it is ApiError.ServerCallbackError) {
                    _result.value = Event(BaseModel(it.status, it.message, 2))
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }



}
