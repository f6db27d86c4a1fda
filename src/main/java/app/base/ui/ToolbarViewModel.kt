/*
 * Base view model that sends toolbar commands as KeyValueCommand values wrapped in Event on a
 * LiveData, and collects Rx subscriptions for disposal. Each request method sets events.value with
 * a fixed key such as "setTitle" or "backListener", so an observer dispatches on the key. Setting
 * value this way must happen on the main thread. Subscriptions passed to addDisposable end when
 * the view model is cleared.
 */
package app.base.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class ToolbarViewModel : ViewModel() {

    val events = MutableLiveData<Event<KeyValueCommand>>()
    val liveEvents: LiveData<Event<KeyValueCommand>>
        get() = events

    val disposables = CompositeDisposable()
    val compositeDisposable: CompositeDisposable get() = disposables

    open fun addDisposable(disposable: Disposable) {
        this.disposables.add(disposable)
    }

    open fun requestBack() {
        events.value = Event(KeyValueCommand("backListener", ""))
    }

    open fun setTitle(title: String) {
        events.value = Event(KeyValueCommand("setTitle", title))
    }

    open fun setToolbarBlue() {
        this.events.value = Event(KeyValueCommand("setToolbarBlue", ""))
    }

    open fun setToolbarWhite() {
        this.events.value = Event(KeyValueCommand("setToolbarWhite", ""))
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes every added subscription but leaves the container usable, unlike dispose.
        this.disposables.clear()
    }
}
