/*
 * Holds LiveData state for a handling screen. Each mutable field is created lazily on first
 * access, and its read-only counterpart exposes that same instance.
 */
package app.document.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.tools.components.utils.Event
import kotlinx.coroutines.CoroutineScope

class HandlingViewModel constructor(
  val context: Context,
  val viewModelScope: CoroutineScope
) {
  val mutableStatus by lazy {
    MutableLiveData<String>()
  }

  val status: LiveData<String>
    get() = mutableStatus

  val mutableMessage by lazy {
    MutableLiveData<String>()
  }

  /**
   * Delegating through lazy means the first read of message also creates mutableMessage.
   */
  val message: LiveData<String> by lazy {
    mutableMessage
  }

  val mutableSummary by lazy {
    MutableLiveData<String>()
  }

  val mutableResult by lazy {
    MutableLiveData<Event<Result<String>>>()
  }

  val result: LiveData<Event<Result<String>>>
    get() = mutableResult

  /**
   * Volatile, so a value written from a background thread is seen by other threads.
   */
  @Volatile
  var cachedValue: String? = null

  companion object {
    const val TAG = "m"
  }
}
