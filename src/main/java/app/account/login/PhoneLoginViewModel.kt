/*
 * Holds the phone login screen's state as pairs of mutable and read-only LiveData: input text, a
 * loading flag, and one-shot Event results for login, third-party login, code sending and toasts.
 * Consumers in this package write the result fields, and checkPhone validates the phone before a
 * request. Several properties alias the same LiveData object, so a write through one is seen
 * through the other.
 */
package app.account.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R
import io.reactivex.disposables.CompositeDisposable

class PhoneLoginViewModel : AndroidViewModel {
    val compositeDisposable = CompositeDisposable()

    /**
     * Starts true; agreementEnabled below reads this same object.
     */
    val loading = MutableLiveData(true)
    val loadingLiveData: LiveData<Boolean> = loading

    val loginResult = MutableLiveData<Event<BaseModel>>()
    val loginResultLiveData: LiveData<Event<BaseModel>> = loginResult
    val thirdLoginResult = MutableLiveData<Event<BaseModel>>()
    val thirdLoginResultLiveData: LiveData<Event<BaseModel>> = thirdLoginResult

    val toastMessage = MutableLiveData<Event<String>>()
    val toastMessageLiveData: LiveData<Event<String>> = toastMessage

    val phone = MutableLiveData<String>()
    val phoneLiveData: LiveData<String> = phone
    val code = MutableLiveData<String>()
    val codeLiveData: LiveData<String> = code
    val agreed = MutableLiveData(true)
    val mediatorLoading = MediatorLiveData<Boolean>()

    /** The fields' own text; the login fragment copies each edit (normalized) into phone / code. */
    val phoneInput = MutableLiveData<String>()
    val codeInput = MutableLiveData<String>()
    /** The agreement toggle writes loading, so the agreement icon follows it. */
    val agreementEnabled: LiveData<Boolean> = loading
    val toastEvent: LiveData<Event<String>> = toastMessage

    constructor(application: Application) : super(application)


    /**
     * Written by LoginModelConsumer with the raw code-send response.
     */
    val dataResult = MutableLiveData<Event<DataObjectModel<String>>>()
    val dataResultLiveData: LiveData<Event<DataObjectModel<String>>> = dataResult
    /** A stored code response starts the resend countdown. */
    val sentCodeResult: LiveData<Event<DataObjectModel<String>>> = dataResult

    val resultWrapper = MutableLiveData<Event<Result<String>>>()

    /**
     * Returns true only for a non-null phone of exactly 11 characters; otherwise it posts a toast
     * and returns false. For example, "" gives the layout_login_phone2 text and a 7-character
     * "1380013" gives account_errorhint2. Only the character count is checked, so any 11-character
     * string passes. postValue lets this run off the main thread.
     */
    fun checkPhone(): Boolean {
        if (phone.value == null || (phone.value as String).isEmpty()) {
            toastMessage.postValue(Event(CommonUtils.getAppContext(this).getString(R.string.layout_login_phone2)))
            return false
        } else if (phone.value != null && (phone.value as String).length == 11) {
            return true
        }
        toastMessage.postValue(Event(CommonUtils.getAppContext(this).getString(R.string.account_errorhint2)))
        return false
    }
}
