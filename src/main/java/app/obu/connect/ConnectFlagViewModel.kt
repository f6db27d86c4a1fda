/*
 * Exposes a connect flag that starts as Event(true), so the first observer immediately receives
 * true.
 */
package app.obu.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.library.tools.components.utils.Event

class ConnectFlagViewModel : ViewModel() {
    val connectFlag = MutableLiveData(Event(true))
    val connectFlagLive: LiveData<Event<Boolean>> = connectFlag
}
