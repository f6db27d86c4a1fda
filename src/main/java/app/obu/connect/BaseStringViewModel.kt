/*
 * Exposes a string message stream and a one-shot string Result stream. EmptyResultConsumer posts a
 * success holding an empty string and ErrorStringConsumer posts a failure into resultEvent, which
 * observers read through results.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.library.tools.components.utils.Event

class BaseStringViewModel : ToolbarViewModel() {
    val tag: String = BaseStringViewModel::class.java.simpleName

    val messageLiveData = MutableLiveData<String>()
    val messages: LiveData<String>
        get() = messageLiveData
    val resultEvent = MutableLiveData<Event<Result<String>>>()

    val results: LiveData<Event<Result<String>>>
        get() = resultEvent
}
