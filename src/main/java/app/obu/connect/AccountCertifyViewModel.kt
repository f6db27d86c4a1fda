/*
 * Holds the outcome of an account certification call as a one-shot Event wrapping BaseModel.
 * LoginResultConsumer and ErrorModelConsumer write resultEvent, and the UI observes it through the
 * read-only results.
 */
package app.obu.connect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class AccountCertifyViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
     val tag: String = "AccountCertifyViewModel"

    val resultEvent = MutableLiveData<Event<BaseModel>>()
    val results: LiveData<Event<BaseModel>> get() = resultEvent
}
