/*
 * View model for card bindings and account data: loadCardBinds fetches the bound-card list for a
 * signed-in user, while AccountInfoConsumer2 and AccountErrorHandler write into accountInfoEvents
 * and baseModelEvents from outside. Each MutableLiveData is paired with a read-only LiveData alias
 * for observers.
 */
package app.feature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.preference.MmkvPreference
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event

class IndexFeaturesViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    val tag = "IndexFeaturesViewModel"

    val baseModelEvents = MutableLiveData<Event<BaseModel>>()
    val publicBaseModelEvents: LiveData<Event<BaseModel>> = baseModelEvents

    val cardBindEvents = MutableLiveData<Event<DataList<CardBindBean>>>()
    val publicCardBindEvents: LiveData<Event<DataList<CardBindBean>>> = cardBindEvents

    val stringEvents = MutableLiveData<Event<String>>()
    val publicStringEvents: LiveData<Event<String>> = stringEvents

    val accountInfoEvents = MutableLiveData<Event<String>>()
    val publicAccountInfoEvents: LiveData<Event<String>> = accountInfoEvents

    // 请求数据
    fun loadCardBinds() {
        // A missing is_login key counts as signed out, so no request is made and no event is
        // posted.
        if (!MmkvPreference.getExitClearStore().store.getBoolean("is_login", false)) {   // 判断是否登录
            return
        }

        val rxSubscription = remoteRepository.getCardListNoLoading(context).subscribe({
            // Success is handed to CommonUtils.postDataListEvent, which receives cardBindEvents as
            // its target.
            CommonUtils.postDataListEvent(it, cardBindEvents)
        }, { e ->
            CommonUtils.logStackTraceBuilder(e, CommonUtils.newMessageBuilder("异常信息:"), tag)
            if (e is ApiError.ServerCallbackError) {
                // Only server callback errors reach observers, tagged 1; other errors are only
                // logged.
                baseModelEvents.value = Event(BaseModel(e.status, e.message, 1))
            }
        }, {}, {})

        addDisposable(rxSubscription)
    }
}
