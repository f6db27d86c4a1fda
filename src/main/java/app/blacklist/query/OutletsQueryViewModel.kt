/*
 * Looks up service outlets by name and publishes the results through two pairs: a private
 * MutableLiveData written here and a read-only LiveData view for the screen. loadNpointsByName
 * builds the request from ApiStrategy and composes it through CommonUtils.composeRequest with a
 * PipelineTransformer and the repository. It then subscribes with a success consumer that writes
 * listResult and an error consumer that writes basicResult. The subscription is handed to
 * addDisposable.
 */
package app.blacklist.query

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.Conditions
import io.reactivex.functions.Consumer

import io.reactivex.internal.functions.Functions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.Npoint
import com.app.library.tools.components.utils.Event

/**
 * 服务网点查询 视图-模型
 */
class OutletsQueryViewModel(private val context: Context,
                            private val remoteRepository: ApiRepository)
    : ToolbarViewModel() {

    private val tag = "OutletsQueryViewModel"
    private val basicResult = MutableLiveData<Event<BaseModel>>()
    val basicResultLive: LiveData<Event<BaseModel>> = basicResult

    private val listResult = MutableLiveData<Event<DataListModel<Npoint>>>()
    val listResultLive: LiveData<Event<DataListModel<Npoint>>> = listResult

    /**
     * 根据名称查询网点
     */
    fun loadNpointsByName(npointName: String) {
        val listByConditions = ApiStrategy
                .getInstance()
                .provideApiService(context)
                .getListByConditions(npointName)
        // The context must be a FragmentActivity because it is passed to RetryOnAuthError; any
        // other Context makes this cast throw.
        val activity = context as FragmentActivity

        // The success value is a DataObjectModel<Conditions>. A null module yields an empty list
        // that still carries the answer's code and msg. Completion and subscription events are
        // ignored.
        val disposable = CommonUtils.composeRequest(listByConditions,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026      )\n                )", remoteRepository, context)
                .subscribe(
                        // The outlets come as module.npointList (ApiService: DataObjectModel<Conditions>); the
                        // screen reads them as the answer's list.
                        Consumer<Any> { listResult.value = Event((it as DataObjectModel<Conditions>).let { r -> DataListModel(r.code, r.msg, r.module?.npointList ?: emptyList()) }) }
                        ,
                        Consumer<Any> {
                            // Every failure is logged with this model's tag; only a
                            // ServerCallbackError also reaches the screen, as a BaseModel with 1
                            // as third argument.
                            CommonUtils.logStackTraceBuilder(it as Throwable, CommonUtils.newBuilderWith("异常信息:"), tag)
                            if (it is ServerCallbackError) { // 服务端返回的错误
                                basicResult.value = Event(BaseModel(it.status, it.message, 1))
                            }
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())

        addDisposable(disposable)
    }

}
