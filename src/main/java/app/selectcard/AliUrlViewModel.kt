/*
 * Requests a URL object from the API service and publishes the outcome as a one-shot result in
 * LiveData. loadAliUrl runs the service observable through a pipeline of response mapping, error
 * mapping, auth retry and error logging, then wraps it with the repository's loading schedulers.
 * The subscription is added to the caller-supplied CompositeDisposable, so its owner decides when
 * the request is cancelled.
 */
package app.selectcard

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.AliUrl
import com.app.library.tools.components.utils.Event
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.Result

class AliUrlViewModel(context: Context, private val compositeDisposable: CompositeDisposable) {

    private val aliUrlLive = MutableLiveData<Event<Result<AliUrl>>>()
    val aliUrlResult: LiveData<Event<Result<AliUrl>>> = aliUrlLive

    fun loadAliUrl(context: Context) {
        val remoteRepository: ApiRepository = ApiRepository.getInstance()
        val aliCodeUrl: Observable<DataObjectModel<AliUrl>> = ApiStrategy.getInstance()
            .provideApiService(context)
            .getAliCodeUrl("")
        // The context must actually be a FragmentActivity because RetryOnAuthError is built from
        // it; any other Context makes this cast throw ClassCastException.
        val activity = context as FragmentActivity
        compositeDisposable.add(
            remoteRepository.applySchedulersWithLoading(context, 
                aliCodeUrl.compose(
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                ))
                .subscribe(Consumer { response ->
                    val module = response.module
                    aliUrlLive.value = Event(kotlin.Result.success(module))
                }, Consumer { error: Throwable ->
                    Log.e("TAG", "异常信息:${error.message}")
                    // Only ServerCallbackError produces a failure, rebuilt as a RuntimeException
                    // holding just its message; every other error is only logged and observers
                    // receive nothing.
                    if (error is ApiError.ServerCallbackError) {
                        aliUrlLive.value = Event(kotlin.Result.failure(RuntimeException(error.message)))
                    }
                })
        )
    }
}
