/*
 * Holds the form state for an invoice title screen as LiveData pairs. Each MutableLiveData is
 * written by the screen or by callbacks, and a read-only LiveData view of the same object is
 * exposed to observers. One-shot Event wrappers carry messages and the results of save and delete,
 * so an observer handles each outcome once.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

class InvoiceTitleViewModel(application: Application) : AndroidViewModel(application) {

    val messageEvent = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = messageEvent

    /**
     * Defaults: pageCount starts at 2, enabled and saved start true, and the text fields start
     * with no value.
     */
    val pageCount = MutableLiveData(2)
    val pageCountLive: LiveData<Int> = pageCount

    val enabled = MutableLiveData(true)
    val enabledLive: LiveData<Boolean> = enabled
    /**
     * Always the negation of enabled, recomputed on each change while observed; for example,
     * enabled false gives inverted true.
     */
    val inverted: LiveData<Boolean> = Transformations.map(enabledLive, InvertBooleanFunction())

    val titleName = MutableLiveData<String>()
    val titleNameLive: LiveData<String> = titleName

    val taxNumber = MutableLiveData<String>()
    val taxNumberLive: LiveData<String> = taxNumber

    val address = MutableLiveData<String>()
    val addressLive: LiveData<String> = address

    val phone = MutableLiveData<String>()
    val phoneLive: LiveData<String> = phone

    val bank = MutableLiveData<String>()
    val bankLive: LiveData<String> = bank

    val account = MutableLiveData<String>()
    val accountLive: LiveData<String> = account

    val email = MutableLiveData<String>()
    val emailLive: LiveData<String> = email

    val saved = MutableLiveData<Boolean>(true)
    val savedLive: LiveData<Boolean> = saved

    val deleteResult = MutableLiveData<Event<Result<String>>>()
    val deleteResultLive: LiveData<Event<Result<String>>> = deleteResult

    val saveResult = MutableLiveData<Event<Result<String>>>()
    val saveResultLive: LiveData<Event<Result<String>>> = saveResult

    val disposables = CompositeDisposable()

    private class InvertBooleanFunction : Function<Boolean, Boolean> {
        override fun apply(input: Boolean): Boolean = !input
    }

    /**
     * Returns the Application, so callers get an application context rather than an activity one.
     */
    fun getContext(): Context {
        return getApplication<Application>()
    }
}
