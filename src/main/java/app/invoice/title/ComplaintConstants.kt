/*
 * Fetches the invoice title list and publishes it as LiveData: the titles, a UiState and a
 * one-shot Event holding the raw Result. loadTitles sends the request through PipelineTransformer
 * with the response and error mappers, auth retry and global logger, and adds the subscription to
 * the injected CompositeDisposable. Both the success path and the failure path post all three
 * values. errorResult is set only from outside, by EmptyResultConsumer and ErrorResultConsumer.
 */
package app.invoice.title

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
import app.ui.state.EmptyState
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class ComplaintConstants(context: Context, private val compositeDisposable: CompositeDisposable) {
    /**
     * This is the same container loadTitles adds to, so disposing it cancels a pending title
     * request.
     */
    val disposables get() = compositeDisposable

    private val mutableTitles = MutableLiveData<List<InvoiceTitle>>()
    val titles: LiveData<List<InvoiceTitle>> = mutableTitles
    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState
    private val mutableResult = MutableLiveData<Event<Result<DataListModel<InvoiceTitle>>>>()
    /**
     * It is public and mutable so the two result consumers can set it with value, and LiveData
     * requires that call to run on the main thread.
     */
    val mutableErrorResult = MutableLiveData<Event<Result<String>>>()
    val errorResult: LiveData<Event<Result<String>>> = mutableErrorResult

    @Volatile
    var selectedIndex: Int = -1

    fun loadTitles(contextActivity: Context) {
        val repository = ApiRepository.getInstance()
        // contextActivity must be a FragmentActivity because it is cast for RetryOnAuthError; any
        // other Context throws ClassCastException before the request is sent.
        compositeDisposable.add(repository.applyContextSecond(
            ApiStrategy.getInstance().provideApiService(contextActivity).getInvoiceTitleList(""),
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(contextActivity as FragmentActivity), GlobalErrorLogger),
            contextActivity
        ).subscribe(Consumer<DataListModel<InvoiceTitle>> { data ->
            val items = data?.getModule() ?: emptyList()
            // A null module becomes an empty list, so titles is never posted as null.
            mutableTitles.postValue(items)
            mutableState.postValue(EmptyState)
            mutableResult.postValue(Event(Result.success(data)))
        }, Consumer { throwable ->
            Log.e(TAG, "异常信息:" + throwable.message)
            // ServerCallbackError uses the server message. Other errors use the throwable itself.
            if (throwable is ApiError.ServerCallbackError) {
                mutableTitles.postValue(listOf())
                // This one status string yields LoadingState instead of ErrorState; any other
                // server status shows its errorMessage.
                if (throwable.status == "ERR_INVOKE_SERVICE_FAILED:954") mutableState.postValue(LoadingState) else mutableState.postValue(ErrorState(throwable.errorMessage))
                mutableResult.postValue(Event(Result.failure(RuntimeException(throwable.errorMessage))))
            } else {
                mutableTitles.postValue(listOf())
                mutableState.postValue(ErrorState(throwable.message ?: throwable.toString()))
                mutableResult.postValue(Event(Result.failure(throwable)))
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }


    companion object {
        val TAG: String = ComplaintConstants::class.java.simpleName
    }
}
