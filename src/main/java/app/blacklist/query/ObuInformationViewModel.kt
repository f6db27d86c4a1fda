/*
 * Asks the repository to decrypt OBU vehicle-user data and reports the outcome through two event
 * streams. Decoded vehicle info goes out on success, and a BaseModel built from a server error
 * goes out on failure. Each request's subscription is handed to addDisposable, and results are
 * written with setValue.
 */
package app.blacklist.query

import io.reactivex.internal.functions.Functions

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.library.tools.components.utils.Event

class ObuInformationViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    private val tagName = "ObuInformationViewModel"
    private val mutableBaseModel = MutableLiveData<Event<BaseModel>>()
    val baseModel: LiveData<Event<BaseModel>> = mutableBaseModel
    private val mutableVehicleInfo = MutableLiveData<Event<VehilceInfo>>()
    val vehicleInfo: LiveData<Event<VehilceInfo>> = mutableVehicleInfo
    /**
     * Parameters go unchanged to decryptVehicleUser. Each call starts its own request, and earlier
     * requests are not cancelled.
     */
    fun queryObuInformation(issueChannel:String, serialNo:String, content:String, sessionId:String, obuVersion:Int){
        addDisposable(
            remoteRepository.decryptVehicleUser(context, issueChannel, serialNo, content, sessionId, obuVersion)
                .subscribe({
                    // Only the response's module is published, wrapped in a new Event.
                    mutableVehicleInfo.value = Event(it.module)
                }, { throwable ->
                    CommonUtils.logStackTraceBuilder(
                        throwable, CommonUtils.newBuilderWith(
                            "异常信息:"
                        ), tagName
                    )
                    // Only server callback errors reach the UI, as a BaseModel holding the error's
                    // status and message. Any other error is logged and dropped.
                    when (throwable) {
                        is ApiError.ServerCallbackError -> {
                            mutableBaseModel.value = Event(
                                BaseModel(
                                    throwable.status,
                                    throwable.message,
                                    1,
                                )
                            )
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }
}
