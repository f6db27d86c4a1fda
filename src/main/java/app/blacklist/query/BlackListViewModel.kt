/*
 * Holds the state that the blacklist consumers write: a result event stream, a UI status and the
 * fetched list. Each one is a MutableLiveData that the consumers post to or set. Each is exposed
 * read-only through a LiveData getter that returns the same instance.
 */
package app.blacklist.query

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.ui.state.UiState
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.tools.components.utils.Event

class BlackListViewModel(context: Context, remoteRepository: ApiRepository) :
    ToolbarViewModel() {
    val context: Context
    val remoteRepository: ApiRepository

    /**
     * The error consumer uses this as its log tag.
     */
    val tag: String = "BlackListQueryViewModel"

    /**
     * 请求结果反馈
     */
    val resultEvents = MutableLiveData<Event<Result<List<BlackListInfoBean?>?>>>()
    val resultEventsLive: LiveData<Event<Result<List<BlackListInfoBean?>?>>>
        get() = resultEvents


    /***
     * 请求状态反馈
     */
    val statusLiveData: MutableLiveData<UiState> = MutableLiveData()
    val statusLive: LiveData<UiState>
        get() = statusLiveData

    val blackListData: MutableLiveData<List<BlackListInfoBean>> =
        MutableLiveData<List<BlackListInfoBean>>()

    val blackListLive: LiveData<List<BlackListInfoBean>>
        get() = blackListData

    /**
     * Assigns the two vals declared above without initializers.
     */
    init {
        this.context = context
        this.remoteRepository = remoteRepository

    }
}
