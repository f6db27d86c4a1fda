/*
 * Pages through traffic news for a search key. Typed text goes into keyLiveData, whose
 * forever-observer re-emits it on keyFlow. A collectLatest loop in viewModelScope waits for a
 * quiet second, then bumps loadGeneration, resets currentPage and calls loadTrafficInfo. Each
 * accepted response advances currentPage and goes to trafficInfoData, and server callback errors
 * go to errorData with 2.
 */
package app.ui.viewmodel.news

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.app.library.tools.components.utils.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewestInfoViewModel2(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {
    private var context: Context = context
    private var remoteRepository: ApiRepository = remoteRepository
    val tag = "NewestInfoViewModel"
    private val keyLiveData = MutableLiveData<String>()
    val keyData: LiveData<String> = keyLiveData
    val keyFlow = MutableSharedFlow<String>()

    private val errorLiveData = MutableLiveData<Event<BaseModel>>()
    val errorData: LiveData<Event<BaseModel>> = errorLiveData

    private val trafficInfoLiveData = MutableLiveData<Event<TrafficInfoNew>>()
    val trafficInfoData: LiveData<Event<TrafficInfoNew>> = trafficInfoLiveData

    /**
     * This is the next page to request, starting at 1, and it is incremented only when a response
     * from the current generation arrives.
     */
    var currentPage = 1

    // Bumped on every reset to the first page, so responses to earlier requests are dropped.
    private var loadGeneration = 0

    /** The search box's text becomes the key; keyFlow then reloads from the first page a second after the last edit. */
    fun changeInputSearch(text: String) {
        keyLiveData.value = text
    }

    init {
        keyData.observeForever {
            viewModelScope.launch {
                keyFlow.emit(it)
            }
        }
        // Wait one second after the latest key change, then reload from the first page
        viewModelScope.launch {
            // collectLatest cancels a pending delay when a newer key arrives, so typing three
            // letters within one second leads to a single reload for the final text.
            keyFlow.collectLatest {
                delay(1000L)
                loadGeneration += 1
                currentPage = 1
                loadTrafficInfo()
            }
        }
    }

    /**
     * Requests 30 items of currentPage for the current key, which is null before any text is
     * entered; calling this again without a reset fetches the following page.
     */
    fun loadTrafficInfo() {
        // Example: page 1 arrives and currentPage becomes 2, then a page-2 request is sent with
        // generation 0. The key changes, so generation becomes 1 and currentPage 1. When the
        // page-2 reply arrives, 0 differs from 1, so it is dropped and currentPage stays 1.
        val generation = loadGeneration
        addDisposable(
            remoteRepository.getNewTrafficInfoList(context, currentPage, 30, keyLiveData.value)
                .subscribe(
                    { response ->
                        if (generation != loadGeneration) return@subscribe
                        Log.e(tag, "getTrafficInfoList: ${response.module}")
                        currentPage += 1
                        trafficInfoLiveData.value = Event(response.module)
                    },
                    { throwable ->
                        CommonUtils.logStackTraceBuilder(
                            throwable,
                            CommonUtils.newBuilderWith("异常信息:"),
                            tag
                        )

                        (throwable as? ApiError.ServerCallbackError)?.let {
                            errorLiveData.value = Event(BaseModel(it.status, it.message, 2))
                        }
                    }
                )
        )
    }
}
