/*
 * Carries a scan result, a card number and prompt messages to observers, each wrapped in an Event.
 * postCardNo and postMessage use setValue, so they must be called on the main thread.
 */
package app.card.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.tools.components.utils.Event

class ResultViewModel(context: Context, remoteRepository: ApiRepository) : ToolbarViewModel() {

    private val _scanResult = MutableLiveData<Event<String>>()
    /**
     * Exposed mutable; nothing in this class writes it.
     */
    val scanResult: MutableLiveData<Event<String>>
        get() = _scanResult

    private val _cardNo = MutableLiveData<Event<String>>()
    val cardNo: LiveData<Event<String>>
        get() = _cardNo

    fun postCardNo(result: String) {
        _cardNo.value = Event(result)
    }

    fun postMessage(result: String) {
        _message.value = Event(result)
    }

    // 提示消息
    private val _message = MutableLiveData<Event<String>>()
    val messages: LiveData<Event<String>>
        get() = _message
}
