/*
 * Sends three third-party account requests (bind, list and unbind), and each one goes through the
 * same chain. The chain is the API service built from the caller's context, then the private
 * applySchedulersWithLoading extension, which composes a PipelineTransformer into the stream and
 * then hands it to the repository for scheduling and the loading dialog. Each subscription is
 * added to disposables, the same container given to alipayAuthHelper. Results and
 * ServerCallbackError failures are copied into new values wrapped in Event on LiveData. Any other
 * error is only logged, so observers get no update for it.
 */
package app.account.bind.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.selectcard.AliUrlViewModel
import app.util.logStackTraceBuilder
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserBindInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * bindThirdAccount2 and unbindThirdAccount cast the context passed in to FragmentActivity for auth
 * retry. It must be one, or they throw ClassCastException.
 */
class AccountBindViewModel(context: Context, remoteRepository: ApiRepository) :
    ToolbarViewModel() {
    val TAG = "AccountBindViewModel"
    /**
     * Only loadAccountBindList fills this, and only when its error is a ServerCallbackError. It
     * uses postValue, so the call may come from any thread. If several posts land before the main
     * thread runs, only the last one reaches observers.
     */
    private val bindStatusData = MutableLiveData<Event<String>>()
    val bindStatus: LiveData<Event<String>> = bindStatusData

    private val bindResultData = MutableLiveData<Event<BaseModel>>()

    private val userBindInfoData = MutableLiveData<Event<Result<UserBindInfo>>>()
    val userBindInfo: LiveData<Event<Result<UserBindInfo>>> = userBindInfoData

    private val thirdAccountResultData = MutableLiveData<Event<BaseModel>>()
    val thirdAccountResult: LiveData<Event<BaseModel>> = thirdAccountResultData

    private val unbindResult = MutableLiveData<Event<BaseModel>>()
    val unbindStatus: LiveData<Event<BaseModel>> = unbindResult

    /**
     * Receives the application context rather than the activity passed to the requests, and the
     * same disposables those requests are added to.
     */
    val alipayAuthHelper = AliUrlViewModel(context.applicationContext, disposables)

    //绑定第三方账号
    fun bindThirdAccount2(context: Context, type: Int, code: String) {
        // Uses the four-argument subscribe: onNext, onError, then empty onComplete and onSubscribe
        // handlers. The success path and the ServerCallbackError path both publish to
        // unbindResult, which is exposed as unbindStatus.
        disposables.add(
            ApiStrategy.getInstance().provideApiService(context)
                .bindThirdAccount(code, type)
                .applySchedulersWithLoading(
                    context,
                    ApiRepository.getInstance(),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    )
                )
                .subscribe({
                    // LiveData value may only be set on the main thread, so this callback and the
                    // error callback below must run there.
                    val bean = it as BaseModel
                    unbindResult.value = Event(BaseModel(bean.code, bean.msg))
                }, {
                    it.logStackTraceBuilder(StringBuilder("异常信息:"), TAG)
                    if (it is ServerCallbackError) {
                        unbindResult.value = Event(BaseModel(it.status, it.message))
                    }
                }, {}, {}))
    }


    //获取已绑定三方列表
    fun loadAccountBindList(context: Context) {
        // Uses the context passed in, as the other requests do, and it must also be a FragmentActivity.
        disposables.add(
            ApiStrategy.getInstance().provideApiService(context).getAccountBindList("")
                .applySchedulersWithLoading(
                    context,
                    ApiRepository.getInstance(),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    )
                )
                .subscribe({
                    // The cast is unchecked because the generic type is erased, so a module of
                    // another type only fails where it is read. Result.success wraps module as it
                    // is, even if it is null.
                    it as DataObjectModel<UserBindInfo>
                    userBindInfoData.value = Event(Result.success(it.module))
                }) {
                    it.logStackTraceBuilder(StringBuilder("异常信息:"), "TAG")
                    if (it is ServerCallbackError) {
                        // A null server message becomes an empty string through orEmpty.
                        bindStatusData.postValue(Event(it.message.orEmpty()))
                    }
                })
    }

    //解绑第三方账号
    fun unbindThirdAccount(context: Context, type: Int, thirdId: Long?) {
        // A null thirdId is sent as 0; for example, unbindThirdAccount(ctx, 2, null) requests
        // unBindThirdAccount(0, 2).
        disposables.add(
            ApiStrategy.getInstance().provideApiService(context).unBindThirdAccount(thirdId ?: 0L, type)
                .applySchedulersWithLoading(
                    context,
                    ApiRepository.getInstance(),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    )
                )
                .subscribe({
                 it as BaseModel
                    thirdAccountResultData.value = Event(BaseModel(it.code, it.msg))
                }) {
                    it.logStackTraceBuilder(StringBuilder("异常信息:"), TAG)
                    if (it is ServerCallbackError) {
                        // Status and message are copied into a new BaseModel, so observers of
                        // thirdAccountResult get success and server failures through the same
                        // type.
                        thirdAccountResultData.value = Event(BaseModel(it.status, it.message))
                    }
                })
    }
}

/** The request composed with the pipeline, on the repository's schedulers with the loading dialog. */
private fun <T> Observable<T>.applySchedulersWithLoading(
    context: Context,
    repository: ApiRepository,
    transformer: ObservableTransformer<T, T>
): Observable<T> = repository.applySchedulersWithLoading(context, compose(transformer))
