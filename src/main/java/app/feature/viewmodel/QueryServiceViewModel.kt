/*
 * View model that fetches the first deduction record for a signed-in user and posts it as a
 * PassOrderInfo event. The request follows the same path as the home screen: API service
 * observable, CommonUtils.composeRequest with a PipelineTransformer, then a subscription whose
 * success posts to passOrderEvents and whose error may post to baseModelEvents. Screens observe
 * the read-only aliases.
 */
package app.feature.viewmodel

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
import app.preference.MmkvPreference
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.PassOrderInfo
import com.app.library.tools.components.utils.Event

class QueryServiceViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    val tag = "QueryServiceViewModel"

    val baseModelEvents = MutableLiveData<Event<BaseModel> >()
    val publicBaseModelEvents: LiveData<Event<BaseModel>> = baseModelEvents

    val passOrderEvents = MutableLiveData<Event<PassOrderInfo>>()
    val publicPassOrderEvents: LiveData<Event<PassOrderInfo>> = passOrderEvents


    /**封装并处理响应的 LiveData**/
    fun queryDeductionRecord() {

        // A missing is_login key counts as signed out; the method then returns without any event.
        if (!MmkvPreference.getExitClearStore().store.getBoolean("is_login", false)) {   // 判断是否登录
            return
        }

        val observable = ApiStrategy.getInstance()
            .provideApiService(context)
            .queryFirstDeductionRecordDetailNew(ApiConstants.TOKEN)

        // Throws ClassCastException unless context is a FragmentActivity, which RetryOnAuthError
        // takes.
        val activity = context as FragmentActivity
        val safeRequest = CommonUtils.composeRequest(
            observable,
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            remoteRepository,
            context
        )

        val rxSubscription = safeRequest.subscribe({
            // Only the module of the response is posted; code and msg are dropped.
            passOrderEvents.value = Event(it.module)
        }, { e ->
            CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), tag)
            if (e is ApiError.ServerCallbackError) {
                // Server callback errors are posted with 1; any other error is only logged.
                baseModelEvents.value = Event(BaseModel(e.status, e.message, 1))
            }
        }, {}, {})

        addDisposable(rxSubscription)
    }
}
