/*
 * Holds state for a code-entry step: plain form fields that the host screen fills, a toast stream,
 * the typed code in codeInput, and one-shot Result streams read through read-only LiveData
 * getters. checkCodeInput reads codeInput and returns false with a hint toast when it is null or
 * empty.
 */
package app.obu.connect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.ToolbarViewModel
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.ObuDropActiveBean
import com.app.library.tools.components.utils.Event

class ObuCodeViewModel : ToolbarViewModel() {
    val tag: String = ObuCodeViewModel::class.java.simpleName
    private val toastMessage = MutableLiveData<Event<String>>()
    val toastMessages: LiveData<Event<String>>
        get() = toastMessage


    var phone: String = ""
    var verificationCode: String = ""
    var channelCode: Int? = null
    var page: Int = 1
    var name: String = ""
    var idCard: String = ""
    /** Vehicle and OBU/card version the code is sent for (set by the host before the dialog opens). */
    var vehiclePlate: String = ""
    var vehiclePlateColor: Int? = null
    var versionNo: String = ""
    var issueVersionNo: String = ""

    /**
     * Disposes the inherited disposables when the view model is destroyed, so subscriptions stop
     * writing to these LiveData fields after the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    val codeSubmitResult =
        MutableLiveData<Event<Result<Unit>>>()


    val codeSubmitResults: LiveData<Event<Result<Unit>>>
        get() = codeSubmitResult

    val codeInput =
        MutableLiveData<String>()

    val codeInputs: LiveData<String>
        get() = codeInput


    val submitResult =
        MutableLiveData<Event<Result<Unit>>>()

    val submitResults: LiveData<Event<Result<Unit>>>
        get() = submitResult

    val activeResult =
        MutableLiveData<Event<Result<ObuDropActiveBean>>>()

    val activeResults: LiveData<Event<Result<ObuDropActiveBean>>>
        get() = activeResult

    val dropResult =
        MutableLiveData<Event<Result<ObuDropActiveBean>>>()

    val dropResults: LiveData<Event<Result<ObuDropActiveBean>>>
        get() = dropResult

    /**
     * Returns true when codeInput holds any non-empty string, so a single space passes. A null or
     * empty value posts the tv_code_input_hint toast and returns false. Because postValue is used,
     * the toast can be requested from any thread.
     */
    fun checkCodeInput(context: Context): Boolean {
        codeInput.value
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                toastMessage.postValue(Event(context.getString(R.string.tv_code_input_hint)))
                return false
            }
        return true
    }
}
